package repository

/** Where the login screen's data comes from (see LoginRepositoryImpl). */
interface LoginRepository
