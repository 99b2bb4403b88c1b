// Stand-in for the update API. Arguments: PORT ID=VERSION...
// GET /legacy/update.php?resource=ID answers VERSION; an unknown ID, 404.
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {
    public static HttpServer start(String... args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (String a : Arrays.asList(args).subList(1, args.length)) {
            versions.put("resource=" + a.split("=")[0], a.split("=")[1]);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        s.createContext("/legacy/update.php", x -> {
            String v = versions.get(x.getRequestURI().getQuery());
            x.sendResponseHeaders(v == null ? 404 : 200, 0);
            x.getResponseBody().write(v == null ? new byte[0] : v.getBytes("UTF-8"));
            x.close();
        });
        s.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args);
    }
}
