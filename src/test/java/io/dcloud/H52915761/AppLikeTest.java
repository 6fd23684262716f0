package io.dcloud.H52915761;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.user.entity.UserBean;

/**
 * AppLike.isLogin, which the tabs ask before opening a user's screens: a stored user with an id is
 * logged in; otherwise the login screen opens and the caller must not go on.
 */
@RunWith(AppTestRunner.class)
public class AppLikeTest {

    @Test
    public void storedUserWithIdIsLoggedIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLike.setLoginBean(new Gson().fromJson("{\"id\":\"10086\"}", UserBean.class));
        assertTrue(AppLike.isLogin(activity));
        assertEquals("10086", AppLike.loginBean.getId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noUserOrLoggedOutUserOpensTheLoginScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppLike.isLogin(activity));
        assertOpensLogin(shadowOf(activity).getNextStartedActivity());

        // Logging out (BaseCallback on 401) stores an empty user.
        AppLike.setLoginBean(new UserBean());
        assertFalse(AppLike.isLogin(activity));
        assertOpensLogin(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertOpensLogin(Intent next) {
        assertEquals(SelectLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
