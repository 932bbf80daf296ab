/**
 * Pairs an organization id with a permission id as an immutable value with generated equality and
 * copy.
 */
data class OrganizationDetails(
        val organizationId: Int,
        val permissionId: Int
)
