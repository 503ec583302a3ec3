/*
 * Shows the files of a WKMultiFileContent as a list of media tiles that can each be removed.
 * Assigning multiFileContent submits its files to a ListAdapter, which diffs them with
 * MediaItemDiffCallback. Once the diff is applied, onCurrentListChanged passes the new list to the
 * listener. A remove button builds a list without the tapped item and assigns a copied
 * multiFileContent, so removals go back through the same setter. Image and video thumbnails load
 * with Glide only when a tile is attached, sized to the list's measured height.
 */
package com.chat.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chat.uikit.chat.msgmodel.WKMultiFileContent
import com.chat.uikit.databinding.ItemMediaItemBinding
import com.lorvevan.wukongim.msgmodel.WKImageContent
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent
import com.lorvevan.wukongim.msgmodel.WKVideoContent

class MediaItemRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    companion object {
        const val TAG = "MediaItemRecyclerView"
        // Content types of images (2) and videos (5)
        private val IMAGE_OR_VIDEO = intArrayOf(2, 5)
    }

    interface OnMediaItemChangedListener {
        fun onMediaItemChanged(mediaItems: List<WKMediaMessageContent>)
    }

    private class MediaItemViewHolder(val viewBinding: ItemMediaItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Two items are the same entry when they share a non-empty url or, failing that, a non-empty
     * localPath. Items with neither set never match, so DiffUtil treats them as a removal plus an
     * insertion.
     */
    private class MediaItemDiffCallback : DiffUtil.ItemCallback<WKMediaMessageContent>() {
        override fun areItemsTheSame(
            oldItem: WKMediaMessageContent,
            newItem: WKMediaMessageContent
        ): Boolean {
            return (
                    !oldItem.url.isNullOrEmpty()
                            && oldItem.url == newItem.url
                    )
                    ||
                    (
                            !oldItem.localPath.isNullOrEmpty()
                                    && oldItem.localPath == newItem.localPath
                            )
        }

        /**
         * Images and videos are compared field by field. Mixed or other types fall back to equals.
         */
        override fun areContentsTheSame(
            oldItem: WKMediaMessageContent,
            newItem: WKMediaMessageContent
        ): Boolean {
            if (oldItem is WKImageContent && newItem is WKImageContent) {
                return oldItem.url == newItem.url &&
                        oldItem.localPath == newItem.localPath &&
                        oldItem.width == newItem.width &&
                        oldItem.height == newItem.height
            }
            if (oldItem is WKVideoContent && newItem is WKVideoContent) {
                return oldItem.url == newItem.url &&
                        oldItem.localPath == newItem.localPath &&
                        oldItem.width == newItem.width &&
                        oldItem.height == newItem.height &&
                        oldItem.second == newItem.second &&
                        oldItem.cover == newItem.cover &&
                        oldItem.coverLocalPath == newItem.coverLocalPath
            }
            return oldItem == newItem
        }
    }

    private inner class MediaItemAdapter :
        ListAdapter<WKMediaMessageContent, MediaItemViewHolder>(MediaItemDiffCallback()) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MediaItemViewHolder {
            val binding = ItemMediaItemBinding.inflate(LayoutInflater.from(parent.context))
            val viewHolder = MediaItemViewHolder(binding)
            binding.mediaItemRemoveButton.setOnClickListener {
                // The position is read at click time because the holder may have been rebound. A
                // stale or -1 position fails the range check and the click is ignored.
                val position = viewHolder.bindingAdapterPosition
                if (position !in 0 until itemCount) return@setOnClickListener
                val content = getItem(position)
                // minus drops only the first element equal to content, so a duplicate further down
                // the list stays.
                val files = currentList.minus(content)
                // The assignment runs the setter, which resubmits the list and leads to the
                // listener call. When multiFileContent is null, nothing changes.
                multiFileContent = multiFileContent?.copy(files = files)
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
            val item = getItem(holder.bindingAdapterPosition)
            holder.viewBinding.apply {
                // A video shows both the video overlay and the image view, because type 5 is in
                // IMAGE_OR_VIDEO. A type-8 item shows only the file view.
                mediaItemVideoView.visibility = if (item is WKVideoContent) VISIBLE else GONE
                mediaItemImageView.visibility =
                    if (item.type in IMAGE_OR_VIDEO) VISIBLE else GONE
                // Content type 8 is a file
                mediaItemFileView.visibility =
                    if (item.type == 8) VISIBLE else GONE
                mediaItemFileView.text = item.toString()
            }
        }

        override fun onViewAttachedToWindow(viewHolder: MediaItemViewHolder) {
            val item = getItem(viewHolder.bindingAdapterPosition)
            // Items that are neither images nor videos load nothing.
            if (item.type !in IMAGE_OR_VIDEO) return
            val imgUri = getImageUri(item)
            // The list's height is used as a square override, so a 120 px tall list decodes each
            // thumbnail at 120×120.
            val imgSize = measuredHeight
            // clearOnDetach cancels and clears the request when the image view detaches, so a
            // recycled tile does not keep the old load.
            Glide.with(viewHolder.viewBinding.mediaItemImageView).load(imgUri)
                .override(imgSize).into(viewHolder.viewBinding.mediaItemImageView).clearOnDetach()
        }

        override fun onCurrentListChanged(
            previousList: List<WKMediaMessageContent>,
            currentList: List<WKMediaMessageContent>
        ) {
            // This runs after submitList's diff is committed, so the listener receives the applied
            // list, or an empty one after multiFileContent is set to null.
            onMediaItemChangedListener?.onMediaItemChanged(currentList)
        }
    }

    private val mediaItemAdapter = MediaItemAdapter()

    /**
     * Picks the first non-empty value in this order: for videos the cover, then coverLocalPath;
     * then url, then localPath. It returns an empty string when none is set.
     */
    private fun getImageUri(mediaContent: WKMediaMessageContent): String {
        if (mediaContent is WKVideoContent) {
            if (!mediaContent.cover.isNullOrEmpty()) {
                return mediaContent.cover!!
            }
            if (!mediaContent.coverLocalPath.isNullOrEmpty()) {
                return mediaContent.coverLocalPath!!
            }
        }
        if (!mediaContent.url.isNullOrEmpty()) {
            return mediaContent.url
        }
        if (!mediaContent.localPath.isNullOrEmpty()) {
            return mediaContent.localPath
        }
        return ""
    }

    init {
        // mediaItemAdapter is declared above this block, so it is already initialized when the
        // adapter is set here.
        setAdapter(mediaItemAdapter)
    }

    var onMediaItemChangedListener: OnMediaItemChangedListener? = null

    var multiFileContent: WKMultiFileContent? = null
        set(value) {
            field = value
            // A null value submits null, which clears the list.
            mediaItemAdapter.submitList(value?.files)
        }
}
