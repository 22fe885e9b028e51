package list

import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter of any item type (ImageTask's default kind unregisters its observer). */
typealias ItemAdapter = RecyclerView.Adapter<*>
