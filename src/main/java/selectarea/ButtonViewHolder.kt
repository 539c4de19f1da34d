/*
 * Wraps a Button that serves as the entire item view of a RecyclerView row.
 */
package selectarea

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class ButtonViewHolder(val button: Button) : RecyclerView.ViewHolder(button)
