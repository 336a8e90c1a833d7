// Part of the stand-in of the app's backend: sign-in and sign-up by phone, the consumer, history and feedback.
package stubserver

import java.security.SecureRandom
import java.time.Duration

private val random = SecureRandom()
private val CODE_TTL: Duration = Duration.ofMinutes(10)

private fun token(bytes: Int = 20) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

private fun Call.phone(body: com.google.gson.JsonObject): String {
    val phone = body.required("phone").trim()
    if (phoneKey(phone).length !in 10..15 || phone.any { !it.isDigit() && it !in "+-() " }) badRequest("INVALID_PHONE", "Not a phone number")
    return phone
}

private fun Call.issueCode(phone: String, digits: Int) {
    val code = (1..digits).map { random.nextInt(10) }.joinToString("")
    server.state.codes[phoneKey(phone)] = IssuedCode(code, now())
    server.sendSms(phone, code)
}

/** Whether [code] is the unexpired code last issued to the phone. */
private fun State.codeMatches(phone: String, code: String?): Boolean {
    val issued = codes[phoneKey(phone)] ?: return false
    return code != null && code.trim() == issued.code && issued.issuedAt.plus(CODE_TTL).isAfter(now())
}

private fun State.openSession(account: Account, deviceToken: String?): Map<String, Any?> {
    deviceToken?.takeIf { it.isNotBlank() }?.let { account.deviceToken = it }
    val session = Session(token(), token(), account.id)
    sessions[session.token] = session
    return obj("token" to session.token, "refresh_token" to session.refreshToken)
}

fun State.profile(a: Account): Map<String, Any?> {
    val balance = balance(a)
    return obj(
        "id" to a.id, "name" to a.name, "phone" to a.phone, "email" to a.email, "city_id" to a.cityId,
        "card_number" to (a.loyaltyCard ?: a.cardNumber), "policy_version" to a.policyVersion,
        "balance" to balance, "balance_text" to balanceText(balance),
    )
}

private fun State.rank(a: Account, locale: String?): Map<String, Any?> {
    val ranks = seed.ranks.sortedBy { it.minEarned }
    val earned = earned(a)
    val r = ranks.lastOrNull { it.minEarned <= earned } ?: ranks.firstOrNull() ?: notFound("RANK")
    return obj(
        "id" to r.id, "logo_id" to r.logoId, "bonus_account_name" to seed.bonuses.accountName,
        "description" to r.description, "image_url" to r.imageUrl, "name" to localized(r.name, locale),
        "is_active" to true, "is_current" to true, "is_achieved" to true, "is_last" to (r === ranks.last()),
        "permissions" to obj(
            "bonus_percent" to r.bonusPercent, "can_pay_with_bonuses" to r.canPayWithBonuses,
            "can_use_offers" to r.canUseOffers, "can_use_promo_codes" to r.canUsePromoCodes,
            "can_make_orders" to r.canMakeOrders, "can_leave_feedback" to r.canLeaveFeedback,
            "max_bonus_payment_percent" to r.maxBonusPaymentPercent,
        ),
    )
}

fun Router.authRoutes() {
    post("api/v2/auth/") { call ->
        // The phone-entry step: sends the first code and tells the app whether the phone signs in or up.
        val phone = call.phone(call.body())
        call.issueCode(phone, 4)
        data(obj(
            "is_registered" to (call.server.state.account(phone) != null), "registration_way" to "SIMPLE",
            "verification_type" to "SMS", "digit_number" to 4, "call_id" to null,
        ))
    }
    post("api/v2/auth/code/") { call ->
        val body = call.body()
        val phone = call.phone(body)
        val digits = body.number("digit_number")?.toInt() ?: 4
        if (digits !in 4..8) badRequest("INVALID_PARAMETER", "digit_number must be 4 to 8")
        call.issueCode(phone, digits)
        data(obj("identification_way" to obj("type" to "SMS", "call_id" to null)))
    }
    post("api/v2/auth/identification-status/") { call ->
        // Phones are only verified by SMS here: no call is ever placed, so no call id is known.
        val body = call.body()
        call.phone(body)
        if (body.string("call_id") != null) badRequest("WRONG_CALL_ID", "No such call")
        data(obj("is_confirmed" to false))
    }
    post("api/v2/auth/cards-status/") { call ->
        val state = call.server.state
        val body = call.body()
        val phone = call.phone(body)
        if (!state.codeMatches(phone, body.string("sms_code") ?: body.string("password"))) badRequest("WRONG_PASSWORD", "Wrong code")
        val cards = state.cards(phone).size
        data(obj("status" to when (cards) { 0 -> "NO_CARDS"; 1 -> "ONE_CARD"; else -> "MULTIPLE_CARDS" }))
    }
    post("api/v2/auth/sign-up/") { call ->
        val state = call.server.state
        val body = call.body()
        val phone = call.phone(body)
        val cityId = body.number("city_id")?.toLong() ?: badRequest("FIELD_REQUIRED", "city_id is required")
        state.city(cityId) ?: notFound("CITY")
        if (state.account(phone) != null) badRequest("CONSUMER_ALREADY_EXISTS", "The phone is already registered")
        if (!state.codeMatches(phone, body.string("sms_code") ?: body.string("password"))) badRequest("WRONG_PASSWORD", "Wrong code")
        val inviter = body.string("invite_code")?.takeIf { it.isNotBlank() }?.let { code ->
            state.accounts.values.firstOrNull { it.cardNumber == code.trim() } ?: badRequest("WRONG_INVITE_CODE", "No such invite code")
        } ?: state.invitations[phoneKey(phone)]?.let { state.accounts[it] }
        state.codes.remove(phoneKey(phone))
        val id = state.nextId()
        val account = Account(id, phone, cityId, "%013d".format(2_000_000_000_000L + id), inviter?.id, now())
        account.loyaltyCard = state.cards(phone).singleOrNull()
        state.accounts[id] = account
        state.change(account, state.seed.bonuses.welcome, "WELCOME")
        inviter?.let { state.change(it, state.seed.bonuses.referral, "REFERRAL") }
        data(state.openSession(account, call.header("Device-Token")))
    }
    post("api/v2/auth/sign-in/") { call ->
        val state = call.server.state
        val body = call.body()
        val phone = call.phone(body)
        val account = state.account(phone) ?: notFound("CONSUMER")
        if (body.string("call_id") != null) badRequest("WRONG_CALL_ID", "No such call")
        if (!state.codeMatches(phone, body.string("sms_code"))) badRequest("CONSUMER_INVALID_CREDENTIAL", "Wrong code")
        state.codes.remove(phoneKey(phone))
        data(state.openSession(account, call.header("Device-Token")))
    }
    post("api/v2/auth/refresh/") { call ->
        // Renews a session: the refresh token is spent and a new session opened.
        val state = call.server.state
        val body = call.body()
        val account = state.account(call.phone(body)) ?: notFound("CONSUMER")
        val old = state.sessions.values.firstOrNull { it.accountId == account.id && it.refreshToken == body.string("refresh_token") }
            ?: badRequest("INVALID_REFRESH_TOKEN", "No such session")
        state.sessions.remove(old.token)
        data(state.openSession(account, null))
    }
    post("api/v2/auth/sign-out/") { call ->
        val account = call.account
        val token = call.header("Authorization")!!.trim().substring(6).trim()
        call.server.state.sessions.remove(token)
        account.deviceToken = null
        noContent()
    }
    post("api/v2/auth/delete-profile/") { call ->
        val state = call.server.state
        val account = call.account
        call.body()
        state.accounts.remove(account.id)
        state.sessions.values.removeIf { it.accountId == account.id }
        noContent()
    }

    get("api/v2/consumer/profile/") { call -> data(call.server.state.profile(call.account)) }
    patch("api/v2/consumer/profile/") { call ->
        val state = call.server.state
        val account = call.account
        val body = call.body()
        body.number("city_id")?.toLong()?.let { state.city(it) ?: notFound("CITY"); account.cityId = it }
        body.string("email")?.trim()?.let {
            if (it.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it)) badRequest("INVALID_EMAIL", "Not an e-mail address")
            account.email = it.ifEmpty { null }
        }
        body.string("name")?.trim()?.let { account.name = it.ifEmpty { null } }
        body.string("policy_version")?.let { account.policyVersion = it }
        body.string("card_number")?.trim()?.takeIf { it.isNotEmpty() }?.let { account.loyaltyCard = it }
        body.string("fcm_token")?.let { account.deviceToken = it }
        data(state.profile(account))
    }
    get("api/v2/consumer/business-settings/") { call -> call.account; data(call.server.state.seed.business) }
    get("api/v2/consumer/rank/") { call -> data(call.server.state.rank(call.account, call.str("locale"))) }
    get("api/v2/consumer/referrals/") { call ->
        val state = call.server.state
        val account = call.account
        val since = call.int("days")?.let { now().minusDays(it.toLong()) }
        val referrals = state.accounts.values
            .filter { it.inviterId == account.id && (since == null || !it.joinedAt.isBefore(since)) }
            .sortedByDescending { it.joinedAt }
        data(page(referrals, call) { obj("id" to it.id, "name" to it.name) })
    }
    post("api/v2/consumer/referrals/invite/") { call ->
        val state = call.server.state
        val account = call.account
        val phone = call.phone(call.body())
        if (state.account(phone) != null) badRequest("CONSUMER_ALREADY_EXISTS", "The phone is already registered")
        state.invitations[phoneKey(phone)] = account.id
        noContent()
    }

    get("api/v2/history/transactions/") { call ->
        val state = call.server.state
        val account = call.account
        val changes = state.changes.withIndex().filter { it.value.accountId == account.id }.sortedByDescending { it.index }.map { it.value }
        data(page(changes, call) {
            obj("amount" to it.amount, "amount_text" to (if (it.amount > 0) "+" else "") + amountText(it.amount), "created_at" to stamp(it.createdAt))
        })
    }

    post("api/v2/feedback/") { call ->
        val body = call.body()
        val message = body.required("message").trim()
        val feedback = Feedback(call.accountOrNull?.id, body.string("email"), body.string("phone"), message, body.string("app_version"), now())
        call.server.state.feedback += feedback
        println("Feedback from ${feedback.email ?: feedback.phone ?: "consumer ${feedback.accountId}"}: $message")
        noContent()
    }
}
