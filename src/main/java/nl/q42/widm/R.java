package nl.q42.widm;

public final class R {

    public static final class string {
    }

    public static final class style {
    }

    public static final class xml {
    }

    public static final class mipmap {
    }
}
