// Part of the stand-in of the app's backend: coupons and social projects.
package stubserver

private fun couponJson(c: Coupon, account: Account) = obj(
    "id" to c.id, "title" to c.title, "description" to c.description, "image_url" to c.imageUrl,
    "barcode" to c.barcode, "is_active" to c.isActive, "in_wallet" to (c.id in account.wallet),
)

private fun State.projectStatus(p: SocialProject) =
    if (p.collectedAmount >= p.targetAmount || today().isAfter(startedAt.toLocalDate().plusDays(p.endInDays))) "FINISHED" else "ACTIVE"

private fun State.projectJson(p: SocialProject) = obj(
    "id" to p.id, "title" to p.title, "image_url" to p.imageUrl, "status" to projectStatus(p),
    "collected_amount" to p.collectedAmount, "target_amount" to p.targetAmount,
)

fun Router.miscRoutes() {
    get("api/v2/coupons/") { call ->
        val account = call.account
        val coupons = call.server.state.seed.coupons.sortedWith(compareByDescending<Coupon> { it.isActive }.thenBy { it.id })
        data(page(coupons, call) { couponJson(it, account) })
    }
    get("api/v2/coupons/{coupon_id}/") { call ->
        val account = call.account
        val id = call.id("coupon_id")
        data(couponJson(call.server.state.seed.coupons.firstOrNull { it.id == id } ?: notFound("COUPON"), account))
    }
    post("api/v2/coupons/{coupon_id}/wallet/") { call ->
        val account = call.account
        val id = call.id("coupon_id")
        val coupon = call.server.state.seed.coupons.firstOrNull { it.id == id } ?: notFound("COUPON")
        val barcode = call.str("barcode") ?: badRequest("FIELD_REQUIRED", "barcode is required")
        if (barcode.trim() != coupon.barcode) badRequest("WRONG_BARCODE", "The code does not match the coupon")
        if (!coupon.isActive) badRequest("COUPON_INACTIVE", "The coupon is no longer valid")
        account.wallet += coupon.id
        data(couponJson(coupon, account))
    }

    get("api/v2/social-projects/") { call ->
        val state = call.server.state
        val providerId = call.long("provider_id")
        val status = call.str("status")?.also { if (it !in listOf("ACTIVE", "FINISHED")) badRequest("INVALID_PARAMETER", "status must be ACTIVE or FINISHED") }
        val projects = state.seed.socialProjects.filter {
            (providerId == null || it.providerId == providerId) && (status == null || state.projectStatus(it) == status)
        }
        data(page(projects, call) { state.projectJson(it) })
    }
    get("api/v2/social-projects/{project_id}/") { call ->
        val state = call.server.state
        val id = call.id("project_id")
        data(state.projectJson(state.seed.socialProjects.firstOrNull { it.id == id } ?: notFound("SOCIAL_PROJECT")))
    }
    post("api/v2/social-projects/{project_id}/donate/") { call ->
        val state = call.server.state
        val account = call.account
        val id = call.id("project_id")
        val project = state.seed.socialProjects.firstOrNull { it.id == id } ?: notFound("SOCIAL_PROJECT")
        val amount = call.body().number("amount") ?: badRequest("FIELD_REQUIRED", "amount is required")
        if (amount <= 0) badRequest("INVALID_AMOUNT", "The amount must be positive")
        if (state.projectStatus(project) != "ACTIVE") badRequest("PROJECT_FINISHED", "The project is finished")
        if (amount > state.balance(account)) badRequest("NOT_ENOUGH_BONUSES", "The balance is too low")
        project.collectedAmount += amount
        state.change(account, -amount, "DONATION")
        noContent()
    }
}
