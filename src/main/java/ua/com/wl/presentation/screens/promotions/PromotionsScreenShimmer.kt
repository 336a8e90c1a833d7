/*
 * Draws a static loading placeholder for the promotions list. It shows two card-shaped blocks.
 * Each card holds a tall image area, a title bar, and a bottom row with a short line on the left
 * and a small block pushed to the end. Every grey block is first clipped to a shape, then filled
 * with the shimmer colour, and then passed to the shimmer modifier with that same shape. This
 * keeps the animated highlight inside the clipped outline.
 */
package ua.com.wl.presentation.screens.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.compose.utils.shimmer

@Composable
fun PromotionsScreenShimmer() {
    // Read once here and reused by all inner blocks. The card background below reads a separate
    // card colour.
    val shimmerColor = colorResource(R.color.color_background_item_shimmer)
    val shape = RoundedCornerShape(10.dp)

    // Scrolling is attached but disabled. The column is measured as scrollable content, yet the
    // user cannot scroll the placeholder.
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState(), enabled = false),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two cards are drawn. Each repetition builds the same layout with no per-item data.
        repeat(2) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.color_background_card_shimmer),
                        shape = shape
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the top corners are rounded, so the image area follows the card's rounded
                // top and meets the title section below with a straight edge.
                val topShape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
                // Clip comes before the background, so the fill is cut to topShape. The background
                // itself uses RectangleShape because the clip already supplies the rounding. The
                // 208dp height stands in for the card image.
                Box(
                    modifier = Modifier
                        .clip(topShape)
                        .background(color = shimmerColor, shape = RectangleShape)
                        .fillMaxWidth()
                        .height(208.dp)
                        .shimmer(targetShape = topShape)
                )
                // Title bar of 250 by 20 dp, inset 16 dp from the card's start and from the image
                // above.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .clip(shape)
                        .background(color = shimmerColor, shape = RectangleShape)
                        .size(250.dp, 20.dp)
                        .shimmer(targetShape = shape)
                )
                // Bottom row keeps 16 dp on both sides and below, matching the title's start
                // inset.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .size(150.dp, 14.dp)
                            .shimmer(targetShape = shape)
                    )
                    // Weighted spacer takes all leftover width, which pushes the 50 by 20 dp block
                    // against the row's end padding.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .background(color = shimmerColor, shape = RectangleShape)
                            .size(50.dp, 20.dp)
                            .shimmer(targetShape = shape)
                    )
                }
            }
        }
    }
}
