/*
 * Static helpers for Compose code. Some run a composable lambda or group and then feed keys or
 * booleans to the composer in a fixed order, some fold one value into a running int hash, and the
 * rest build strings with StringBuilder. The class has no fields, so calls share no state.
 */
package unnamed;

/**
 * Shared helpers for Compose calls, hash combining and string building.
 */
public abstract class ComposeHelpersKt {

    /**
     * Runs lambda.Z with innerContent, composer and changed before key goes to composer.e, so the
     * key comes after the lambda's work.
     */
    public static void invokeComposableWithKey(int changed, androidx.compose.runtime.internal.ComposableLambdaImpl lambda, androidx.compose.runtime.SkippableUpdater innerContent, androidx.compose.runtime.ComposerImpl composer, int key) {
        lambda.Z(innerContent, composer, changed);
        composer.e(key);
    }

    /**
     * key1 then key2 go to composer.e in that order, after the lambda.
     */
    public static void invokeComposableWithTwoKeys(int changed, androidx.compose.runtime.internal.ComposableLambdaImpl lambda, androidx.compose.runtime.SkippableUpdater innerContent, androidx.compose.runtime.ComposerImpl composer, int key1, int key2) {
        lambda.Z(innerContent, composer, changed);
        composer.e(key1);
        composer.e(key2);
    }

    /**
     * setChanged is boxed to Integer for Function2.invoke; the flags then go to composer.V in the
     * order subConditional, condition, conditional.
     */
    public static void invokeWithThreeBooleans(int setChanged, kotlin.jvm.functions.Function2 cond, androidx.compose.runtime.ComposerImpl composer, boolean subConditional, boolean condition, boolean conditional) {
        cond.invoke(composer, setChanged);
        composer.V(subConditional);
        composer.V(condition);
        composer.V(conditional);
    }

    public static void recordFourBooleans(androidx.compose.runtime.ComposerImpl composer, boolean a, boolean b, boolean c, boolean d) {
        composer.V(a);
        composer.V(b);
        composer.V(c);
        composer.V(d);
    }

    /**
     * Here multiplier is added as an offset: value 5, zeroPos 1, scale 2 and multiplier 3 give (5
     * - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float zeroPos, float scale, float multiplier) {
        return (value - zeroPos) * scale + multiplier;
    }

    // Hash combining: (hash(value) + result) * multiplier.
    public static int combineFloatHash(float value, int result, int multiplier) {
        return (Float.hashCode(value) + result) * multiplier;
    }

    /**
     * Integer.hashCode returns the value itself, so (5, 2, 31) gives (5 + 2) * 31 = 217; large
     * results wrap around in int arithmetic.
     */
    public static int combineIntHash(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }

    /**
     * Uses the product a * b in place of a hashed value: a = 3, b = 4, result = 1 and multiplier =
     * 31 give (12 + 1) * 31 = 403.
     */
    public static int combineIntFieldsHash(int a, int b, int result, int multiplier) {
        return (a * b + result) * multiplier;
    }

    /**
     * Long.hashCode XORs the high 32 bits into the low 32, so small non-negative values hash to
     * themselves: 7 with result 0 and multiplier 31 gives 217.
     */
    public static int combineLongHash(long value, int result, int multiplier) {
        return (Long.hashCode(value) + result) * multiplier;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true with result 0 and multiplier
     * 31 gives 38161.
     */
    public static int combineBooleanHash(boolean value, int result, int multiplier) {
        return (Boolean.hashCode(value) + result) * multiplier;
    }

    public static long packIntOffset(long packed, int x, int y) {
        return androidx.compose.ui.unit.IntOffsetKt.a(y, androidx.compose.ui.unit.IntOffset.c(packed) + x);
    }

    // Creates a canceller for the given scope and hands it to the composer.
    public static androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller createScopeCanceller(kotlinx.coroutines.internal.ContextScope context, androidx.compose.runtime.ComposerImpl composer) {
        // The returned canceller is the same instance handed to composer.G0, so the caller and the
        // composer hold one object.
        androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller canceller = new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(context);
        composer.G0(canceller);
        return canceller;
    }

    /**
     * composer.f() is read only after both keys have gone to composer.e.
     */
    public static Object recordKeysAndGetValue(androidx.compose.runtime.Composer composer, int key1, int key2) {
        composer.e(key1);
        composer.e(key2);
        return composer.f();
    }

    /**
     * For example, ("id", 7) gives "id7". A null first argument makes the StringBuilder
     * constructor throw NullPointerException, as it does in each concat method.
     */
    public static String concatStringInt(String intValue, int key) {
        return new StringBuilder(intValue).append(key).toString();
    }

    public static String concatStringIntChar(String intValue, int key, char otherChar) {
        return new StringBuilder(intValue).append(key).append(otherChar).toString();
    }

    public static String concatStringIntString(String txt, int key, String right) {
        return new StringBuilder(txt).append(key).append(right).toString();
    }

    /**
     * For example, ("w=", 3, ",h=", 4) gives "w=3,h=4".
     */
    public static String concatStringIntStringInt(String txt, int key, String between, int value) {
        return new StringBuilder(txt).append(key).append(between).append(value).toString();
    }

    public static String concatStringIntStringIntString(String txt, int key, String between, int value, String right) {
        return new StringBuilder(txt).append(key).append(between).append(value).append(right).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole contents, so earlier text stays in
     * front and the builder keeps the additions: 1.5f and ')' on "x=" yield "x=1.5)".
     */
    public static String appendFloatCharToString(StringBuilder builder, float key, char rightChar) {
        builder.append(key);
        builder.append(rightChar);
        return builder.toString();
    }

    public static String appendIntCharToString(StringBuilder builder, int key, char rightChar) {
        builder.append(key);
        builder.append(rightChar);
        return builder.toString();
    }

    public static String appendTwoStringsToString(StringBuilder builder, String key, String rightChar) {
        builder.append(key);
        builder.append(rightChar);
        return builder.toString();
    }

    /**
     * true and ';' on an empty builder yield "true;".
     */
    public static String appendBooleanCharToString(StringBuilder builder, boolean key, char rightChar) {
        builder.append(key);
        builder.append(rightChar);
        return builder.toString();
    }

    public static String appendBooleanStringToString(StringBuilder builder, boolean key, String right) {
        builder.append(key);
        builder.append(right);
        return builder.toString();
    }

    /** Returns a new StringBuilder */
    public static StringBuilder buildStringIntString(String key, int value, String right) {
        return new StringBuilder(key).append(value).append(right);
    }

    public static StringBuilder buildStringIntStringIntString(String key, int value, String middle, int value2, String right) {
        return new StringBuilder(key).append(value).append(middle).append(value2).append(right);
    }

    /**
     * Starts from an empty builder, so a null left appends the text "null", whereas
     * buildThreeStrings throws NullPointerException on a null left.
     */
    public static StringBuilder buildTwoStrings(String left, String right) {
        return new StringBuilder().append(left).append(right);
    }

    public static StringBuilder buildThreeStrings(String left, String middle, String right) {
        return new StringBuilder(left).append(middle).append(right);
    }

    /**
     * Calls instanceImpl.C(k) before instanceImpl.w; startGroupAndInvokeWithImpl differs only in
     * calling G0 on a ComposerImpl.
     */
    public static void startGroupAndInvoke(int k, androidx.compose.runtime.Composer instanceImpl, int receiverMarker, kotlin.jvm.functions.Function2 receiverImpl) {
        instanceImpl.C(k);
        instanceImpl.w(receiverMarker, receiverImpl);
    }
    public static void startGroupAndInvokeWithImpl(int k, androidx.compose.runtime.ComposerImpl instanceImpl, int receiverMarker, kotlin.jvm.functions.Function2 receiverImpl) {
        instanceImpl.G0(k);
        instanceImpl.w(receiverMarker, receiverImpl);
    }
    /**
     * Same steps as invokeComposableWithKey, but takes the Composer interface rather than
     * ComposerImpl.
     */
    public static void invokeComposableWithComposer(int changed, androidx.compose.runtime.internal.ComposableLambdaImpl lambda, androidx.compose.runtime.SkippableUpdater innerContent, androidx.compose.runtime.Composer composer, int key) {
        lambda.Z(innerContent, composer, changed);
        composer.e(key);
    }
}
