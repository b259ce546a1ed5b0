package ru.norrivan.concrete;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as the launcher would and prints each screen shown. The steps in
 * the system property "steps" name view ids: "id" clicks the view, "id=text" types into a field.
 * Run: mvn -q test -Dtest=AppHost -Dsteps="disclamerbut button1" -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Activity page = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print(page);
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            String[] parts = step.split("=", 2);
            View view = page.findViewById(page.getResources().getIdentifier(parts[0], "id", page.getPackageName()));
            if (view == null) {
                System.out.println("no view " + parts[0] + " on this screen");
                continue;
            }
            if (parts.length > 1) ((TextView) view).setText(parts[1]);
            else view.performClick();
            Activity shown = next(page);
            if (shown != page || parts.length == 1) print(page = shown);
        }
    }

    /**
     * Starts the activity that the intent names, as Android resolves it, and follows the pages
     * that it starts while finishing itself at once.
     */
    static Activity open(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) throw new ActivityNotFoundException(intent.getAction());
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new ActivityNotFoundException(e.toString());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity.isFinishing() ? next(activity) : activity;
    }

    /**
     * The page that the activity started last, or the activity itself when it started none.
     */
    static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return activity;
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return open(intent);
    }

    static void print(Activity page) {
        System.out.println("== " + page.getClass().getSimpleName() + " \"" + page.getTitle() + "\"");
        print(page.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
        Object text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof Spinner ? ((Spinner) view).getSelectedItem() : null;
        if (text == null || text.toString().isEmpty()) return;
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
        System.out.println("  " + name + text);
    }
}
