package com.ZalneRix.msproject2;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The start: plays Unity's part. It launches SYActivity under Robolectric, then reads Unity's
 * calls from standard input, one a line (a public method's name, then its argument if it takes
 * one), calls that method on the activity and prints its return value or exception. The log,
 * with each message sent to Unity (tag Unity), goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(UnityHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        SYActivity activity = SYActivityTest.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] call = line.trim().split(" ", 2);
            Method method = find(call[0]);
            if (method == null) {
                System.out.println("!! no public method " + call[0]);
                continue;
            }
            try {
                Object value = method.invoke(activity, method.getParameterCount() == 0
                        ? new Object[0] : new Object[]{call.length > 1 ? call[1] : null});
                if (method.getReturnType() != void.class) {
                    System.out.println("=> " + value);
                }
            } catch (InvocationTargetException e) {
                System.out.println("!! " + e.getCause());
            }
        }
    }

    private static Method find(String name) {
        for (Method method : SYActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() <= 1) {
                return method;
            }
        }
        return null;
    }
}
