package services

import javax.inject.Inject

/**
 * The DomainService that BindingsModule binds.
 */
class DomainServiceImpl @Inject constructor() : DomainService
