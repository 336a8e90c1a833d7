// Part of the stand-in of the app's backend: cities, chains, shops, offers, promotions and the news feed.
package stubserver

import java.time.LocalDate

private fun State.shopJson(s: Shop): Map<String, Any?> = obj(
    "id" to s.id, "name" to s.name, "address" to s.address, "images" to s.images, "is_pending" to s.isPending,
    "city" to obj("id" to s.cityId, "name" to city(s.cityId)?.name),
    "chain" to s.chainId?.let { chain(it) }?.let { obj("id" to it.id, "name" to it.name, "image_url" to it.imageUrl) },
    "is_chain_supported" to s.isChainSupported,
    "permissions" to obj(
        "order_allowed" to s.orderAllowed,
        "reservation_configuration" to s.reservation?.let { obj("default_party_size" to it.defaultPartySize) },
    ),
)

private fun shopOrdering(orderBy: String?, at: Pair<Double, Double>?) = ordering<Shop>(
    orderBy, mapOf("id" to { it.id }, "name" to { it.name }, "distance" to { s -> at?.let { distance(s, it) } }), "id",
)

private fun chainShop(s: Shop) = obj("id" to s.id, "name" to s.name, "city_id" to s.cityId, "is_chain_supported" to s.isChainSupported)

private fun Call.shopOf(name: String = "shop_id"): Shop? = long(name)?.let { server.state.shop(it) ?: notFound("SHOP") }

/** The offer as listed: at the requested shop when sold there, else at its first shop in the requested city and chain. */
private fun State.offerJson(o: Offer, account: Account?, call: Call, details: Boolean = false): Map<String, Any?> {
    val shops = o.shopIds.mapNotNull { shop(it) }
    val (shopId, cityId, chainId) = listOf("shop_id", "city_id", "chain_id").map { call.long(it) }
    val shop = shops.firstOrNull { it.id == shopId }
        ?: shops.firstOrNull { (cityId == null || it.cityId == cityId) && (chainId == null || it.chainId == chainId) } ?: shops.firstOrNull()
    val json = obj(
        "id" to o.id, "shop_id" to shop?.id, "name" to o.name, "image_url" to o.imageUrl, "price" to o.price,
        "is_weighted" to o.isWeighted, "is_favourite" to (account?.favourites?.contains(o.id) ?: false),
        "order_allowed" to (o.orderAllowed && shop?.orderAllowed == true),
        // An offer seeded without a variant is sold as a product at its price.
        "variant" to (o.variant ?: obj("type" to "PRODUCT", "product_price" to o.price)),
    )
    return if (!details) json
    else json + obj("description" to o.description, "bonuses_collected" to (account?.viewedOffers?.contains(o.id) ?: false))
}

/** The offers that match the filters every offer list shares. */
private fun Call.filteredOffers(): List<Offer> {
    val state = server.state
    val cityId = long("city_id")
    val shop = shopOf()
    val chainId = long("chain_id")
    val rubricId = long("rubric_id")
    val promotion = long("promotion_id")?.let { id -> state.seed.promotions.firstOrNull { it.id == id } ?: notFound("PROMOTION") }
    val shopsOf = { o: Offer -> o.shopIds.mapNotNull { state.shop(it) } }
    return state.seed.offers.filter { o ->
        (cityId == null || shopsOf(o).any { it.cityId == cityId }) &&
            (shop == null || shop.id in o.shopIds) &&
            (chainId == null || shopsOf(o).any { it.chainId == chainId }) &&
            (rubricId == null || o.rubricId == rubricId) &&
            (promotion == null || o.id in promotion.offerIds || o.rubricId in promotion.categoryIds)
    }
}

fun State.promoStart(p: Promotion): LocalDate = startedAt.toLocalDate().plusDays(p.startInDays)
fun State.promoEnd(p: Promotion): LocalDate = startedAt.toLocalDate().plusDays(p.endInDays)
private fun State.promoStatus(p: Promotion) = when {
    today().isBefore(promoStart(p)) -> "UPCOMING"
    today().isAfter(promoEnd(p)) -> "FINISHED"
    else -> "ACTIVE"
}
private fun overallType(p: Promotion) = if (p.type.endsWith("CASH_BACK")) "CASH_BACK" else "DISCOUNT"
private fun State.promotionJson(p: Promotion) = obj(
    "id" to p.id, "title" to p.title, "description" to p.description, "image_url" to p.imageUrl, "type" to p.type,
    "status" to promoStatus(p), "overall_type" to overallType(p), "percent" to p.percent,
    "start_date" to promoStart(p).toString(), "end_date" to promoEnd(p).toString(),
)

private fun State.publishedAt(a: Article) = startedAt.minusDays(a.publishedDaysAgo)
private fun State.articleJson(a: Article, full: Boolean = false) = obj(
    "id" to a.id, "title" to a.title, "image_url" to a.imageUrl, "published_at" to stamp(publishedAt(a)),
).let { if (full) it + ("text" to a.text) else it }

fun Router.catalogueRoutes() {
    get("api/v2/cities/") { call ->
        val q = call.str("query")?.trim()?.lowercase()
        data(page(call.server.state.seed.cities.filter { q == null || q in it.name.lowercase() }.sortedBy { it.name }, call) {
            obj("id" to it.id, "name" to it.name)
        })
    }
    get("api/v2/cities/{city_id}/") { call ->
        val city = call.server.state.city(call.id("city_id")) ?: notFound("CITY")
        data(obj("id" to city.id, "name" to city.name))
    }

    get("api/v2/shops/") { call ->
        val state = call.server.state
        val cityId = call.long("city_id")
        val chainId = call.long("chain_id")
        val pending = call.bool("is_pending")
        val q = call.str("query")?.trim()?.lowercase()
        val at = geo(call.str("geo_position"))
        val shops = state.seed.shops.filter {
            (cityId == null || it.cityId == cityId) && (chainId == null || it.chainId == chainId) &&
                (pending == null || it.isPending == pending) &&
                (q == null || q in it.name.lowercase() || q in it.address.orEmpty().lowercase())
        }.sortedWith(shopOrdering(call.str("order_by"), at))
        data(page(shops, call) { state.shopJson(it) })
    }
    get("api/v2/shops/{shop_id}/") { call ->
        geo(call.str("geo_position"))
        val state = call.server.state
        data(state.shopJson(state.shop(call.id("shop_id")) ?: notFound("SHOP")))
    }
    get("api/v2/shops/{shop_id}/happy-hours/") { call ->
        val shop = call.server.state.shop(call.id("shop_id")) ?: notFound("SHOP")
        bare(page(shop.happyHours.toList(), call) { it })
    }
    get("api/v2/shops/{shop_id}/rewards/receipt/") { call ->
        val shop = call.server.state.shop(call.id("shop_id")) ?: notFound("SHOP")
        bare(page(shop.rewardsReceipt.toList(), call) { it })
    }
    get("api/v2/shops/{shop_id}/rewards/regular/") { call ->
        val shop = call.server.state.shop(call.id("shop_id")) ?: notFound("SHOP")
        bare(page(shop.rewardsRegular.toList(), call) { it })
    }

    get("api/v2/chains/") { call ->
        val state = call.server.state
        val cityId = call.long("city_id")
        val pending = call.bool("is_pending")
        val at = geo(call.str("geo_position"))
        val shopsOrder = shopOrdering(call.str("shops_order_by"), at)
        val chains = state.seed.chains.map { chain ->
            chain to state.seed.shops.filter {
                it.chainId == chain.id && (cityId == null || it.cityId == cityId) && (pending == null || it.isPending == pending)
            }.sortedWith(shopsOrder)
        }.filter { it.second.isNotEmpty() }.sortedWith(ordering<Pair<Chain, List<Shop>>>(call.str("order_by"), mapOf(
            "id" to { it.first.id }, "name" to { it.first.name },
            "distance" to { c -> at?.let { p -> c.second.minOf { distance(it, p) } } },
        ), "id"))
        data(page(chains, call) { (c, shops) ->
            obj("id" to c.id, "name" to c.name, "image_url" to c.imageUrl, "shops" to shops.map(::chainShop))
        })
    }
    get("api/v2/chains/{chain_id}/") { call ->
        val state = call.server.state
        val chain = state.chain(call.id("chain_id")) ?: notFound("CHAIN")
        val at = geo(call.str("geo_position"))
        val shops = state.seed.shops.filter { it.chainId == chain.id }.sortedWith(shopOrdering(if (at != null) "distance" else "id", at))
        data(obj("id" to chain.id, "name" to chain.name, "image_url" to chain.imageUrl, "description" to chain.description,
            "shops" to shops.map(::chainShop)))
    }

    get("api/v2/offers/") { call ->
        val state = call.server.state
        val novelty = call.bool("is_novelty")
        val favourite = call.bool("is_favourite")
        val account = if (favourite == true) call.account else call.accountOrNull
        val offers = call.filteredOffers().filter {
            (novelty == null || it.isNovelty == novelty) && (favourite == null || (it.id in account?.favourites.orEmpty()) == favourite)
        }
        data(page(offers, call) { state.offerJson(it, account, call) })
    }
    get("api/v2/offers/novelties/") { call ->
        val state = call.server.state
        val source = call.str("source") ?: "ALL"
        if (source !in listOf("ALL", "SHOP", "CHAIN")) badRequest("INVALID_PARAMETER", "source must be ALL, SHOP or CHAIN")
        val offers = call.filteredOffers().filter { it.isNovelty }.sortedByDescending { it.id }
        data(page(offers, call) { state.offerJson(it, call.accountOrNull, call) })
    }
    get("api/v2/offers/search/") { call ->
        val state = call.server.state
        val words = call.str("search")?.lowercase()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }
            ?: badRequest("FIELD_REQUIRED", "search is required")
        val offers = call.filteredOffers().filter { o ->
            val text = "${o.name} ${o.description.orEmpty()}".lowercase()
            words.all { it in text }
        }
        data(page(offers, call) { state.offerJson(it, call.accountOrNull, call) })
    }
    get("api/v2/offers/rubrics/") { call ->
        val state = call.server.state
        val shop = call.shopOf() ?: badRequest("FIELD_REQUIRED", "shop_id is required")
        val counts = state.seed.offers.filter { shop.id in it.shopIds }.groupingBy { it.rubricId }.eachCount()
        val rubrics = state.seed.rubrics.filter { (counts[it.id] ?: 0) > 0 }
        data(page(rubrics, call) {
            obj("id" to it.id, "name" to localized(it.name, call.str("locale")), "image_url" to it.imageUrl, "offers_count" to counts[it.id])
        })
    }
    get("api/v2/offers/{offer_id}/") { call ->
        val state = call.server.state
        val offer = state.offer(call.id("offer_id")) ?: notFound("OFFER")
        val shopId = call.shopOf()?.id
        if (shopId != null && shopId !in offer.shopIds) notFound("OFFER")
        data(state.offerJson(offer, call.accountOrNull, call, details = true))
    }
    // Both credit the offer's view bonus once per consumer and answer the new balance.
    val collect = { call: Call ->
        val state = call.server.state
        val account = call.account
        val offer = state.offer(call.id("offer_id")) ?: notFound("OFFER")
        call.long("city_id")?.let { state.city(it) ?: notFound("CITY") }
        data(state.change(account, if (account.viewedOffers.add(offer.id)) offer.viewBonus else 0.0, "OFFER_VIEW"))
    }
    post("api/v2/offers/{offer_id}/view-bonuses/", collect)
    get("api/v2/offers/{offer_id}/bonuses/", collect)
    post("api/v1/offers/{offer_id}/favourite/") { call ->
        val account = call.account
        account.favourites += (call.server.state.offer(call.id("offer_id")) ?: notFound("OFFER")).id
        noContent()
    }
    delete("api/v1/offers/{offer_id}/favourite/") { call ->
        val account = call.account
        account.favourites -= (call.server.state.offer(call.id("offer_id")) ?: notFound("OFFER")).id
        noContent()
    }

    get("api/v2/promotions/") { call ->
        val state = call.server.state
        val shopId = call.shopOf()?.id
        val offer = call.long("offer_id")?.let { state.offer(it) ?: notFound("OFFER") }
        val categoryId = call.long("category_id")
        val types = listOf("promo_type", "promo_type_in").mapNotNull { call.str(it)?.split(',')?.map(String::trim)?.toSet() }
        val status = call.str("status")
        val overall = call.str("overall_type")
        val promotions = state.seed.promotions.filter { p ->
            (shopId == null || p.shopIds.isEmpty() || shopId in p.shopIds) &&
                (offer == null || offer.id in p.offerIds || offer.rubricId in p.categoryIds) &&
                (categoryId == null || categoryId in p.categoryIds) &&
                types.all { p.type in it } &&
                (status == null || state.promoStatus(p) == status) && (overall == null || overallType(p) == overall)
        }.sortedWith(ordering<Promotion>(call.str("order_by"), mapOf(
            "id" to { it.id }, "percent" to { it.percent }, "start_date" to { it.startInDays }, "end_date" to { it.endInDays },
        ), "id"))
        data(page(promotions, call) { state.promotionJson(it) })
    }
    get("api/v2/promotions/{promo_id}/") { call ->
        val state = call.server.state
        val id = call.id("promo_id")
        bare(state.promotionJson(state.seed.promotions.firstOrNull { it.id == id } ?: notFound("PROMOTION")))
    }

    get("api/v2/news/") { call ->
        val state = call.server.state
        val cityId = call.long("city_id")
        val shopId = call.shopOf()?.id
        val articles = state.seed.news.filter {
            (cityId == null || it.cityIds.isEmpty() || cityId in it.cityIds) && (shopId == null || it.shopIds.isEmpty() || shopId in it.shopIds)
        }.sortedWith(compareBy<Article> { it.publishedDaysAgo }.thenByDescending { it.id })
        data(page(articles, call) { state.articleJson(it) })
    }
    get("api/v2/news/{article_id}/") { call ->
        val state = call.server.state
        val id = call.id("article_id")
        data(state.articleJson(state.seed.news.firstOrNull { it.id == id } ?: notFound("ARTICLE"), full = true))
    }
    post("api/v2/news/{article_id}/view-bonuses/") { call ->
        val state = call.server.state
        val account = call.account
        val id = call.id("article_id")
        val article = state.seed.news.firstOrNull { it.id == id } ?: notFound("ARTICLE")
        data(state.change(account, if (account.viewedArticles.add(article.id)) article.viewBonus else 0.0, "ARTICLE_VIEW"))
    }
}
