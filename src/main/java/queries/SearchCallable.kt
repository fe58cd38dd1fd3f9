package queries

// java.util.concurrent.Callable under a project name.
typealias SearchCallable = java.util.concurrent.Callable<*>
