/*
 * Represents a chat message that carries optional text plus a list of image, video and other file
 * contents, and converts it to and from JSON and a Parcel. encodeMsg tags each child with a "type"
 * string and its numeric contentType, and decodeMsg reads only that numeric contentType to pick
 * the child class, so the two must stay in step. Generic files are built and parsed through
 * string-keyed EndpointManager calls rather than a class in this file. The companion's create
 * turns a local File into the matching child content by its extension.
 */
package com.chat.uikit.chat.msgmodel

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import com.chat.base.endpoint.EndpointManager
import com.chat.base.utils.WKFileUtils
import com.chat.base.utils.WKMediaFileUtils
import com.chat.uikit.R
import com.lorvevan.wukongim.WKIMApplication
import com.lorvevan.wukongim.msgmodel.WKImageContent
import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent
import com.lorvevan.wukongim.msgmodel.WKVideoContent
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

data class WKMultiFileContent(var text: String?, var files: List<WKMediaMessageContent>):
    WKMediaMessageContent(), Parcelable {
    init {
        // Set in init so every constructor, including the secondary ones and Parcel restore, gets
        // message type 15.
        type = 15
    }
    /**
     * Gives null text and an empty list, a blank instance that decodeMsg can then fill in.
     */
    constructor() : this(listOf())
    constructor(list: List<WKMediaMessageContent>) : this(null, list)

    override fun encodeMsg(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("text", text)
        jsonObject.put("url", url)
        jsonObject.put("localPath", localPath)
        val jsonArray = JSONArray()
        files.forEach {

            // Each child encodes its own fields. The added "type" string is not read back by
            // decodeMsg, which relies on contentType alone.
            val messageObject = it.encodeMsg()
            when (it) {
                is WKImageContent -> {
                    messageObject.put("type", "image")
                }
                is WKVideoContent -> {
                    messageObject.put("type", "video")
                }
                else -> {
                    messageObject.put("type", "file")
                }
            }
            messageObject.put("contentType", it.type)
            jsonArray.put(messageObject)
        }
        jsonObject.put("files", jsonArray)
        return jsonObject
    }

    override fun decodeMsg(jsonObject: JSONObject): WKMultiFileContent {
        // optString yields "" for a missing key, so text decodes to an empty string rather than
        // null, unlike url and localPath below.
        text = jsonObject.optString("text")
        url = jsonObject.optString("url").ifEmpty { null }
        localPath = jsonObject.optString("localPath").ifEmpty { null }
        val list = ArrayList<WKMediaMessageContent>()
        jsonObject.optJSONArray("files")?.let {

            // Entries whose contentType is anything but 2, 5 or 8 are skipped. A missing
            // contentType reads as 0 and is skipped too, while a non-object element makes
            // getJSONObject throw.
            for (i in 0 until it.length()) {
                val objectJson = it.getJSONObject(i)
                // 2: image, 5: video, 8: file
                when (objectJson.optInt("contentType")) {
                    2 -> {
                        val mediaMessageContent = WKImageContent()
                        mediaMessageContent.decodeMsg(objectJson)
                        list.add(mediaMessageContent)
                    }

                    5 -> {
                        val mediaMessageContent = WKVideoContent()
                        mediaMessageContent.decodeMsg(objectJson)
                        list.add(mediaMessageContent)
                    }

                    8 -> {
                        val mediaMessageContent = EndpointManager.getInstance()
                            .invoke("createFileContentByJsonObject", objectJson)
                        // The cast throws unless the endpoint returns a WKMediaMessageContent.
                        list.add(mediaMessageContent as WKMediaMessageContent)
                    }
                }
            }
        }
        // Replaces the whole list, so decoding twice does not duplicate children.
        files = list
        return this
    }


    override fun getDisplayContent(): String {
        return WKIMApplication.getInstance().context.getString(R.string.chat_multi_type_msg)
    }

    /**
     * Search uses the typed text when present and falls back to the generic multi-type label.
     */
    override fun getSearchableWord(): String {
        if (!text.isNullOrEmpty()){
            return text.toString()
        }
        return getDisplayContent()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only text and the file list are written, in the order createFromParcel reads them, so url
     * and localPath are not carried over.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(files.size)
        files.forEach { parcel.writeParcelable(it, flags) }
    }

    class Creator : Parcelable.Creator<WKMultiFileContent> {
        override fun createFromParcel(parcel: Parcel): WKMultiFileContent {
            val text = parcel.readString()
            val size = parcel.readInt()
            val files = ArrayList<WKMediaMessageContent?>(size)
            repeat(size) {
                // readParcelable can return null, which is why the list is nullable and then cast
                // unchecked.
                files.add(parcel.readParcelable<WKMediaMessageContent>(WKMultiFileContent::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return WKMultiFileContent(text, files as List<WKMediaMessageContent>)
        }

        override fun newArray(size: Int): Array<WKMultiFileContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WKMultiFileContent> = Creator()

        @JvmStatic
        fun create(file: File): WKMediaMessageContent {
            // The picture test runs first, so an extension matching both lists becomes an image.
            val isVideo = WKFileUtils.getInstance().isVideo(file.extension)
            return when {
                WKFileUtils.getInstance().isPicture(file.extension) -> {
                    return createImageContent(file)
                }
                isVideo -> {
                    return createVideoContent(file)
                }
                else -> {
                    createFileContent(file)
                }
            }
        }

        private fun createImageContent(file: File): WKImageContent {
            val option = BitmapFactory.Options()
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels. If the
            // file cannot be decoded, both stay at -1.
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, option)
            return WKImageContent().apply {
                localPath = file.absolutePath
                width = option.outWidth
                height = option.outHeight
            }
        }

        private fun createVideoContent(file: File): WKVideoContent {
            // The pair's first element supplies width and height, and its second is stored as the
            // video's second field.
            val infoPair = WKFileUtils.getInstance().getVideoInfo(file)
            val size = infoPair.first
            return WKVideoContent().apply {
                height = size.height
                width = size.width
                second = infoPair.second
                // File.length() is in bytes and returns 0 for a missing file.
                this.size = file.length()
                localPath = file.absolutePath
                coverLocalPath = WKMediaFileUtils.getInstance().getVideoCover(file.absolutePath)
            }
        }

        private fun createFileContent(file: File): WKMediaMessageContent {
            // Generic file content is created by whatever is registered under this endpoint name,
            // and the cast throws if the result is not a WKMediaMessageContent.
            return (EndpointManager.getInstance().invoke(
                "createFileContentByFile", file
            ) as WKMediaMessageContent)
        }

    }
}
