/*
 * Builds a GlideRequests manager by hand from a stub lifecycle and an empty request tree. It then
 * checks that the typed request chain keeps its override size and memory-cache flag, including
 * across clone. It also checks that options passed to setRequestOptions are stored as GlideOptions
 * in RequestManager's private field, and that cloning them keeps that type.
 */
package com.app.aedan.netguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {

    @Test
    public void typedChainKeepsItsTypesAndOptionsAreStoredAsGlideOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
                // Calling onStart at once marks the manager as started as soon as it registers,
                // with no activity or fragment behind it.
                listener.onStart();
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        };
        RequestManagerTreeNode tree = new RequestManagerTreeNode() {
            @Override
            public Set<RequestManager> getDescendants() {
                // No descendant request managers, so any tree-wide call reaches only this manager.
                return Collections.emptySet();
            }
        };
        GlideRequests requests = new GlideRequests(Glide.get(context), lifecycle, tree, context);

        // override(64, 32) sets width then height; skipMemoryCache(true) is what makes
        // isMemoryCacheable return false.
        GlideRequest request = requests.asDrawable().load(Uri.parse("file:///image.png")).override(64, 32).skipMemoryCache(true);
        assertEquals(64, request.getOverrideWidth());
        assertEquals(32, request.getOverrideHeight());
        assertFalse(request.isMemoryCacheable());
        // The clone must carry the same override width as the original.
        GlideRequest copy = request.clone();
        assertEquals(64, copy.getOverrideWidth());

        requests.setRequestOptions(new RequestOptions().override(10));
        // The field is private in Glide's RequestManager, so it is read by reflection;
        // getDeclaredField throws NoSuchFieldException if no field has this name.
        Field stored = RequestManager.class.getDeclaredField("requestOptions");
        stored.setAccessible(true);
        GlideOptions options = (GlideOptions) stored.get(requests);
        // override(10) sets both dimensions to 10, and only the width is checked.
        assertEquals(10, options.getOverrideWidth());
        assertTrue(options.clone() instanceof GlideOptions);
    }
}
