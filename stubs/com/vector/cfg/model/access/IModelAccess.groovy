// Host API stand-in: the model access service.
package com.vector.cfg.model.access

interface IModelAccess {
}
