/* Stands in for the SQLCipher native library: empty, so that System.loadLibrary("sqlcipher") succeeds on the host JVM. */
