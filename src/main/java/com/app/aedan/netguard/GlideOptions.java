/*
 * Narrows the return type of Glide's chainable request-option setters to GlideOptions, so calls
 * can be chained without losing the subclass type. Each override delegates to RequestOptions and
 * casts the result. The cast holds because the base methods return either the receiver or a clone
 * of it, and Object-level cloning keeps the runtime class. GlideRequests stores its default
 * options as instances of this class, wrapping any plain RequestOptions first.
 */
package com.app.aedan.netguard;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declares no fields, so every option value lives in RequestOptions, and apply() and clone() copy
 * everything this type carries.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions decode(Class fallbackDecodeClass) {
        return (GlideOptions) super.decode(fallbackDecodeClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideOptions format(DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    /**
     * The base result is ignored and the receiver is returned, since lock() acts on this instance
     * itself rather than producing a copy.
     */
    @Override
    public GlideOptions lock() {
        super.lock();
        return (GlideOptions) this;
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public <T> GlideOptions set(Option<T> option, T arg) {
        return (GlideOptions) super.set(option, arg);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions sizeMultiplier(float val) {
        return (GlideOptions) super.sizeMultiplier(val);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Goes through Object cloning via the superclass, so the copy keeps the runtime class
     * GlideOptions, which is what lets the cast succeed.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
