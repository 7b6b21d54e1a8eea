/*
 * Wraps Glide's RequestBuilder so every chained option or load call returns GlideRequest rather
 * than the raw builder type. Instances come from GlideRequests.as, which passes in the Glide
 * instance, its owning request manager, the resource class to transcode into and the context. Each
 * override hands the call to RequestBuilder and casts the builder it returns, which is either this
 * instance or a clone of it.
 */
package com.app.aedan.netguard;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so only code in this package, such as GlideRequests.as, creates builders;
     * the transcode class decides what resource type the finished request yields, for example
     * Drawable when reached through asDrawable().
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest addListener(RequestListener requestListener) {
        return (GlideRequest) super.addListener(requestListener);
    }

    @Override
    public GlideRequest decode(Class clazz) {
        return (GlideRequest) super.decode(clazz);
    }

    @Override
    public GlideRequest diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequest optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public GlideRequest optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest set(Option option, Object o) {
        return (GlideRequest) super.set(option, o);
    }

    @Override
    public GlideRequest signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public GlideRequest sizeMultiplier(float v) {
        return (GlideRequest) super.sizeMultiplier(v);
    }

    @Override
    public GlideRequest skipMemoryCache(boolean b) {
        return (GlideRequest) super.skipMemoryCache(b);
    }

    @Override
    public GlideRequest transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public GlideRequest useAnimationPool(boolean b) {
        return (GlideRequest) super.useAnimationPool(b);
    }

    /**
     * Merges the given options into this builder's own; options set by calls later in the chain
     * overwrite the values merged here.
     */
    @Override
    public GlideRequest apply(BaseRequestOptions baseRequestOptions) {
        return (GlideRequest) super.apply(baseRequestOptions);
    }

    /**
     * Accepts any model object; a Uri argument resolves at compile time to the more specific
     * load(Uri) overload further down instead.
     */
    @Override
    public GlideRequest load(Object o) {
        return (GlideRequest) super.load(o);
    }

    /**
     * Clones via the superclass, which copies the builder together with its options, so a shared
     * template request can be branched without later changes reaching the original.
     */
    @Override
    public GlideRequest clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }
}
