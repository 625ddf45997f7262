/*
 * Asks the premium server, off the client thread, whether this player (by user name) has premium,
 * and for the page where they can get it. Any error counts as not entitled.
 */
package ralvavo.crystalcore;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

public class PremiumGate {
    private static final String defaultServer = "https://www.patreon.example/c/sampleauthor";
    private static volatile boolean entitled = false;

    public static void init() {
        CompletableFuture.runAsync(() -> entitled = ask("entitlement") != null);
    }

    public static boolean isEntitled() {
        return entitled;
    }

    public static void requestPremium(Consumer<URI> openUri, Runnable onFailure) {
        CompletableFuture.runAsync(() -> {
            String page = ask("premium");
            if (page == null) {
                onFailure.run();
            } else {
                openUri.accept(URI.create(page.trim()));
            }
        });
    }

    /**
     * Returns the body of a 200 answer, or null for any other answer or error.
     */
    private static String ask(String path) {
        try {
            String user = URLEncoder.encode(Minecraft.getInstance().getUser().getName(), StandardCharsets.UTF_8);
            String server = System.getProperty("crystalcore.premiumServer", defaultServer);
            HttpRequest request = HttpRequest.newBuilder(URI.create(server + "/" + path + "?user=" + user)).build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            return response.statusCode() == 200 ? response.body() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
