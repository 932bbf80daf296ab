/**
 * Holds one user's account fields, a numeric user type and app id, and a list of organization and
 * permission pairs.
 */
class UserParam(
        val name: String,
        val organizationName: String,
        val userName: String,
        val userEmail: String,
        val userPassword: String,
        val userDisplayName: String,
        val userType: Int,
        val appId: Int,
        val organizationDetails: List<OrganizationDetails>
)
