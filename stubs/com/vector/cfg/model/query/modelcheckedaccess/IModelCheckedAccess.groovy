// Host API stand-in: a model query service.
package com.vector.cfg.model.query.modelcheckedaccess

interface IModelCheckedAccess {
}
