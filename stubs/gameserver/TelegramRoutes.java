// Stand-in for the game server's Telegram login page (/callback/telegramLogin): its script hands Telegram's answer to the app.
package gameserver;

/**
 * The login screen opens this page, then Telegram's authorization, which returns here with its
 * answer (#tgAuthResult=, the user as base64 JSON). The page's script then calls the app's bridge,
 * JObject.callAndroidFunction({"action":"telegramOauth","params":{"userId","firstName"}}), with
 * params null when the answer holds no user.
 */
class TelegramRoutes implements GameServer.Routes {

    private static final String PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Telegram login</title></head>\n"
            + "<body><p>Log in with Telegram through @BOT</p>\n<script>\n"
            + "(function () {\n"
            + "  var m = /[#&]tgAuthResult=([^&]*)/.exec(location.hash);\n"
            + "  if (!m) return; // not back from Telegram yet: the app opens its authorization\n"
            + "  var user = null;\n"
            + "  try {\n"
            + "    var b64 = m[1].replace(/-/g, '+').replace(/_/g, '/');\n"
            + "    while (b64.length % 4) b64 += '=';\n"
            + "    user = JSON.parse(decodeURIComponent(escape(atob(b64))));\n"
            + "  } catch (e) {}\n"
            + "  window.JObject.callAndroidFunction(JSON.stringify({action: 'telegramOauth',\n"
            + "      params: user && user.id ? {userId: String(user.id), firstName: user.first_name || ''} : null}));\n"
            + "})();\n"
            + "</script></body></html>\n";

    @Override
    public void register(GameServer server) {
        server.route("/callback/telegramLogin", request -> GameServer.Reply.page(PAGE.replace("@BOT", "@" + html(request.param("botname")))));
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
