/*
 * Holds the header row view, which onBindViewHolder never fills with data.
 */
package app.jalnetix

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
