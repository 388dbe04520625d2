/*
 * Reports the platform this build targets by returning a fixed loader name string.
 */
package architectury_inject_MultiPlatformJava_common_2f67e6f47e764ce5978bf769027b9696_06acfa6f70fb031f34a5f671c8fbc654ad75d75273e058d835aa4b06eb357862common101devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
