package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.unit.dp
import app.wallet.ui.ColorResources
import app.wallet.ui.ComposeUtils.dpToSp
import app.wallet.ui.DrawableResources
import app.wallet.ui.GridBuilderScope
import app.wallet.ui.StringResources
import app.wallet.ui.ToolDataItem

/**
 * The manage page's tools (GridItemsBuilder's grid; a tap goes to ManageNavigationReference): the pay code, the
 * trades history, the member cards and the wallet settings.
 */
internal val toolItems = listOf(
    ToolDataItem(DrawableResources.icon_qrcode, StringResources.pay_offline_entry_title, GridBuilderScope.PayOffline),
    ToolDataItem(DrawableResources.icon_record, StringResources.records_entry_title, GridBuilderScope.TradesHistory),
    ToolDataItem(DrawableResources.icon_credit_card, StringResources.manage_member_cards_entry, GridBuilderScope.MemberCards),
    ToolDataItem(DrawableResources.icon_settings, StringResources.settings_entry_title, GridBuilderScope.Settings),
)

/** One tool of the manage page's grid: its icon over its title; a tap runs [onClick]. */
@Composable
internal fun ToolItem(icon: Int, title: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val context = LocalContext.current
        // Any drawable (the icon may be a plain colour), drawn at the icon's size.
        val painter = remember(icon) { BitmapPainter(AppCompatResources.getDrawable(context, icon)!!.toBitmap(96, 96).asImageBitmap()) }
        Image(painter, null, Modifier.size(32.dp))
        Text(title, color = colorResource(ColorResources.black_900), fontSize = dpToSp(12.dp))
    }
}
