package com.heytap.mcssdk.d;

/**
 * Stand-in for the OPPO (heytap) push SDK's command message (not served, obfuscated name kept):
 * g() the result code, e() the command, f() its content (the register id for a registration).
 */
public class b_2 {
    private final int code;
    private final int command;
    private final String content;

    public b_2(int code, int command, String content) {
        this.code = code;
        this.command = command;
        this.content = content;
    }

    public int g() {
        return code;
    }

    public int e() {
        return command;
    }

    public String f() {
        return content;
    }

    @Override
    public String toString() {
        return "CommandMessage{code=" + code + ", command=" + command + ", content=" + content + "}";
    }
}
