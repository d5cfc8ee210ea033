package b.f.a.e;

/**
 * Stand-in for the vivo push SDK's notification message (not served, obfuscated name kept): j() is
 * the custom content, f() the title.
 */
public class c_2 {
    private final String title;
    private final String content;

    public c_2(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String j() {
        return content;
    }

    public String f() {
        return title;
    }
}
