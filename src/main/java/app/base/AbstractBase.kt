package app.base

/** The promotion module's injection module: the base its integer factories read from ([ConcreteBase] adds nothing). */
open class AbstractBase
