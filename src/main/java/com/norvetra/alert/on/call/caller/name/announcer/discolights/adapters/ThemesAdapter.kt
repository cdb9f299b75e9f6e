/*
 * Shows the gifs collection as animated thumbnails in a RecyclerView and passes taps to a
 * ThemeClickListener. Unlike DownloadedThemesAdapter it holds no list of its own: getItemCount and
 * each bind read gifs directly, so position indexes gifs and its size sets the row count.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ItemCallerThemeBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.gifs

class ThemesAdapter(
    val listener: ThemeClickListener
) : RecyclerView.Adapter<ItemCallerThemeViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCallerThemeViewHolder {
        val binding = ItemCallerThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCallerThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemCallerThemeViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Set the Glide GIF to the ImageView
        Glide.with(holder.binding.imageBackground)
            .load(gifs[position])
            .placeholder(R.drawable.loading)
            .centerCrop()
            .into(holder.binding.imageBackground)
        holder.binding.root.setOnClickListener {
            // Hands over the gifs entry for the position captured at bind, plus the tapped row
            // view.
            listener.onItemClick(gifs[position], it)
        }
    }

    override fun getItemCount(): Int {
        return gifs.size
    }

    interface ThemeClickListener {
        /**
         * url is the gifs entry; view is the row's root view that was clicked.
         */
        fun onItemClick(url: String, view: View)
    }
}
