package app.membercard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The member card while its data loads (MemberCard with data.isLoading): a plain light grey block in the card's place,
 * with the card's margins and rounded corners and about its height (the member row and the points strip).
 */
@Composable
fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .padding(16.dp, 12.dp)
            .fillMaxWidth()
            .height(140.dp)
            .background(Color(0xFFF0F0F0), RoundedCornerShape(12.dp))
    )
}
