package services

/**
 * Domain service the app component binds in BindingsModule. Callers only obtain it; it declares
 * no members of its own.
 */
interface DomainService
