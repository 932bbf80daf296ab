/*
 * Data-binding adapters that put images into an ImageView from strings, URIs, drawables, resource
 * ids or state flags. The imageSrc/imageSrcId adapter picks one source by precedence and passes it
 * to a loadImage overload. Each loadImage overload uses Glide with center-crop, full disk caching,
 * no animation and a placeholder. The flag and type adapters set one of three fixed icons
 * directly, without Glide.
 */
package com.evrabex.utility

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evrabex.app_config.R

@BindingAdapter("imageSrc")
fun setImageUri(view: ImageView, imageUri: String?) {
    // A null string clears the image instead of parsing a URI.
    if (imageUri == null) {
        view.setImageURI(null)
    } else {
        view.setImageURI(Uri.parse(imageUri))
    }
}

@BindingAdapter("android:imageSrc")
fun setImageUri(view: ImageView, imageUri: Uri) {
    view.setImageURI(imageUri)
}

@BindingAdapter("android:imageSrc")
fun setImageDrawable(view: ImageView, drawable: Drawable) {
    view.setImageDrawable(drawable)
}

@BindingAdapter("android:imageSrc")
fun setImageDrawable(view: ImageView, id: Int) {
    view.setImageResource(id)
}

@BindingAdapter(value = ["imageSrc", "imageSrcId"], requireAll = false)
fun setImageResource(imageView: ImageView, uri: String?, iconId: Long?) {
    // A positive iconId wins over uri, so iconId 3 loads getAppDrawableId(3) even when uri is set.
    // A null, 0 or negative id with a non-empty uri loads the uri. If neither is given, the
    // placeholder drawable is loaded as the image.
    if ((iconId ?: 0L) > 0L)
        loadImage(Utility.getAppDrawableId(iconId!!.toInt()),R.drawable.group_place_holder,imageView)
    else if (!TextUtils.isEmpty(uri))
        loadImage(uri,R.drawable.group_place_holder,imageView)
    else
        loadImage(R.drawable.group_place_holder,R.drawable.group_place_holder,imageView)
}

/**
 * For Loading Image
 * @param drawableId
 * @param placeHolderId
 */
fun loadImage(drawableId: Int, placeHolderId: Int, view: ImageView) {
    // Nothing is loaded, and the current image is kept, when the view has no context.
    val context = view.context ?: return
    val option =
        RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolderId)

    Glide.with(context).load(drawableId).apply(option.dontAnimate()).into(view)
}

/**
 * For Loading Image
 * @param uri
 * @param placeHolderId
 */
fun loadImage(uri: String?, placeHolderId: Int, view: ImageView) {
    val context = view.context ?: return
    val option =
        RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolderId)
    Glide.with(context).load(uri).apply(option.dontAnimate()).into(view)
}

/**
 * For Loading Image
 * @param placeHolderId
 */
fun loadImage(placeHolderId: Int, view: ImageView) {
    val context = view.context ?: return
    val option =
        RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolderId)
    // The placeholder id serves as both the image and its placeholder.
    Glide.with(context).load(placeHolderId).apply(option.dontAnimate()).into(view)
}

@BindingAdapter(value = ["imageSrc", "isCompositeDevice"], requireAll = false)
fun setImageResource(imageView: ImageView, isAssociated: Boolean, isCompositeDevice: Boolean) {
    // The composite flag takes precedence over association, so a composite device gets the edit
    // icon even if it is associated.
    imageView.setImageResource(
        if (isCompositeDevice) R.drawable.ic_edit
        else if (isAssociated) R.drawable.ic_remove_black
        else R.drawable.ic_add_black

    )
}


@BindingAdapter("imageSrc")
fun setImageResource(imageView: ImageView, type: Int) {
    imageView.setImageResource(
        if (type == Constants.COMPOSITE_DEVICE) R.drawable.ic_edit
        else if (type == Constants.DIS_ASSOCIATED) R.drawable.ic_add_black
        else R.drawable.ic_remove_black

    )
}
