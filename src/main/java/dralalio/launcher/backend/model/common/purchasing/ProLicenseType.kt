package dralalio.launcher.backend.model.common.purchasing

/** The pro licence bought through the web checkout. */
enum class ProLicenseType {
    /**
     * The constant's name is sent as is, so renaming it changes the request body.
     */
    LIFETIME
}
