// Stand-in for the vivo union SDK's client of its server, a sign-in and payment service that is
// not rebuilt here: it logs each command and keeps it as "<package> <command>".
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.utils.j;

import java.util.ArrayList;
import java.util.List;

public class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();
    public final List<String> sent = new ArrayList<>();

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void sendCommandToServer(String packageName, Object command) {
        String line = packageName + " " + command.getClass().getSimpleName();
        j.驶("CommandClient", "send " + line);
        sent.add(line);
    }
}
