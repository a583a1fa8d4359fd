package cn.cyrorel.fish.stub;

import static cn.cyrorel.fish.stub.BackendStub.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A stand-in for Baidu's image recognition service (aip.baidubce.com/rest/2.0/image-classify), which cannot be
 * had here. It answers the five paths the app uses from the image it receives: every sampled pixel votes for the
 * nearest colour in a small per-kind list of names, and a name's score is its share of the votes. The access_token
 * must be one the BackendStub handed out (else HTTP 401); an image that cannot be decoded gives an empty result.
 */
public final class BaiduAiStub {
    /** extra: the brand for cars, the calories per 100 g for dishes. */
    private record Entry(String name, int rgb, String description, String extra) {}

    /**
     * Each kind answers only from these six fixed names, descriptions and extras, so every result
     * is one of them whatever the picture shows, unlike Baidu's service, which can recognise far
     * more objects than six per kind.
     */
    private static final Map<String, List<Entry>> KINDS = Map.of(
            "/v1/animal", List.of(
                    new Entry("鲤鱼", 0xC88C3C, "鲤科淡水鱼，体侧金黄，喜栖于水草丛生的底层。", null),
                    new Entry("鲫鱼", 0x96968C, "鲤科鲫属，适应性强，最常见的垂钓对象之一。", null),
                    new Entry("草鱼", 0x6E7846, "鲤科草鱼属，以水草为食，体形长而略呈圆筒形。", null),
                    new Entry("乌鳢", 0x32322D, "俗称黑鱼，凶猛的肉食性鱼类，能在缺氧水体中生存。", null),
                    new Entry("鳜鱼", 0xA08250, "俗称桂鱼，肉食性，体侧有不规则的暗棕色斑块。", null),
                    new Entry("白鲢", 0xC8C8CD, "鲤科鲢属，滤食浮游植物，体色银白。", null)),
            "/v1/plant", List.of(
                    new Entry("芦苇", 0xBEAA6E, "禾本科多年生水生草本，常见于湖岸河滩。", null),
                    new Entry("荷花", 0xEB96B4, "莲科水生草本，夏季开花，花色粉红。", null),
                    new Entry("狗尾草", 0x96AA5A, "禾本科一年生草本，路边田野随处可见。", null),
                    new Entry("凤眼莲", 0x3C783C, "又名水葫芦，漂浮水生植物，繁殖极快。", null),
                    new Entry("鸡爪槭", 0xC83C28, "槭树科落叶小乔木，秋季叶色转红。", null),
                    new Entry("睡莲", 0xF0F0E6, "睡莲科水生草本，花朵浮于水面。", null)),
            "/v1/classify/ingredient", List.of(
                    new Entry("番茄", 0xDC2828, "茄科植物的果实，富含番茄红素。", null),
                    new Entry("胡萝卜", 0xF0821E, "伞形科植物的肉质根，富含胡萝卜素。", null),
                    new Entry("黄瓜", 0x468C3C, "葫芦科植物的果实，清脆多汁。", null),
                    new Entry("香蕉", 0xF0DC50, "芭蕉科植物的果实，香甜软糯。", null),
                    new Entry("茄子", 0x50285A, "茄科植物的果实，皮色紫黑。", null),
                    new Entry("马铃薯", 0xBEA06E, "茄科植物的块茎，又名土豆。", null)),
            "/v1/car", List.of(
                    new Entry("大众朗逸", 0xF0F0F0, "上汽大众生产的紧凑型轿车。", "大众"),
                    new Entry("丰田卡罗拉", 0xB4B4BE, "一汽丰田生产的紧凑型轿车。", "丰田"),
                    new Entry("比亚迪汉", 0x1E1E23, "比亚迪生产的中大型新能源轿车。", "比亚迪"),
                    new Entry("法拉利488", 0xC81E1E, "法拉利生产的中置后驱跑车。", "法拉利"),
                    new Entry("五菱宏光", 0x3C5A8C, "上汽通用五菱生产的微型面包车。", "五菱"),
                    new Entry("吉利帝豪", 0x8C8278, "吉利汽车生产的紧凑型轿车。", "吉利")),
            "/v2/dish", List.of(
                    new Entry("红烧鱼", 0x96461E, "以鱼为主料、酱油糖色烧制的家常菜。", "140"),
                    new Entry("清蒸鲈鱼", 0xDCD2BE, "鲈鱼清蒸后淋豉油，鲜嫩清淡。", "105"),
                    new Entry("水煮鱼", 0xC83C1E, "川菜，鱼片在红油辣汤中煮熟。", "160"),
                    new Entry("酸菜鱼", 0xDCC878, "以草鱼和泡酸菜煮制的川菜。", "120"),
                    new Entry("鱼头豆腐汤", 0xEBEBE1, "鱼头与豆腐炖成的奶白色汤。", "60"),
                    new Entry("清炒时蔬", 0x3C8232, "应季青菜快火清炒。", "45")));

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final BackendStub backend;

    private BaiduAiStub(int port, BackendStub backend) throws IOException {
        this.backend = backend;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BaiduAiStub start(int port, BackendStub backend) throws IOException {
        return new BaiduAiStub(port, backend);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/swatch/")) { // GET /swatch/RRGGBB.png: the picture behind a result's baike image_url
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = Integer.parseInt(path.substring(8, 14), 16);
                for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, out.size());
                ex.getResponseBody().write(out.toByteArray());
                return;
            }
            List<Entry> kind = KINDS.get(path.replaceFirst("^/rest/2\\.0/image-classify", ""));
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            Object r;
            if (kind == null || !"POST".equals(ex.getRequestMethod())) {
                r = new BackendStub.Reply(404, "no such path");
            } else if (!backend.validAiToken(q.get("access_token"))) {
                r = new BackendStub.Reply(401, obj("error_code", 110, "error_msg", "Access token invalid or no longer valid"));
            } else {
                String image = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("image", "");
                BufferedImage img;
                try {
                    img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
                } catch (IllegalArgumentException | IOException e) {
                    img = null;
                }
                r = obj("log_id", System.nanoTime(), "result", img == null ? List.of()
                        : classify(img, kind, path.endsWith("/v2/dish"), "true".equals(q.get("output_brand")),
                        Integer.parseInt(q.getOrDefault("top_num", "5")), Integer.parseInt(q.getOrDefault("baike_num", "0"))));
            }
            BackendStub.send(ex, r);
        } catch (Exception e) {
            e.printStackTrace();
            try { BackendStub.send(ex, new BackendStub.Reply(500, String.valueOf(e))); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    /** Names ordered by their share of the sampled pixels (each pixel goes to the nearest entry colour). */
    private List<Map<String, Object>> classify(BufferedImage img, List<Entry> kind, boolean dish, boolean brand, int topNum, int baikeNum) {
        int[] votes = new int[kind.size()];
        int total = 0, step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 100);
        for (int y = 0; y < img.getHeight(); y += step) for (int x = 0; x < img.getWidth(); x += step) {
            Color c = new Color(img.getRGB(x, y));
            int best = 0;
            double bestD = Double.MAX_VALUE;
            for (int i = 0; i < kind.size(); i++) {
                Color e = new Color(kind.get(i).rgb());
                double d = Math.pow(c.getRed() - e.getRed(), 2) + Math.pow(c.getGreen() - e.getGreen(), 2) + Math.pow(c.getBlue() - e.getBlue(), 2);
                if (d < bestD) { bestD = d; best = i; }
            }
            votes[best]++;
            total++;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < kind.size(); i++) if (votes[i] > 0) order.add(i);
        order.sort(Comparator.comparingInt(i -> -votes[i]));
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i : order.subList(0, Math.min(order.size(), Math.max(1, topNum)))) {
            Entry e = kind.get(i);
            Map<String, Object> item = obj("name", e.name(), dish ? "probability" : "score", Math.round(10000.0 * votes[i] / total) / 10000.0);
            if (dish) item.put("calorie", Float.parseFloat(e.extra()));
            if (brand && e.extra() != null) item.put("brand", e.extra());
            // The baike image_url points back at this stub's own /swatch path, a flat 64×64 square
            // of the entry's colour, unlike Baidu's service, where it links to an actual picture
            // of the recognised object.
            if (result.size() < baikeNum) item.put("baike_info", obj(
                    "baike_url", "https://baike.baidu.com/item/" + URLEncoder.encode(e.name(), StandardCharsets.UTF_8),
                    "image_url", url() + "/swatch/" + String.format("%06X", e.rgb()) + ".png",
                    "description", e.description()));
            result.add(item);
        }
        return result;
    }
}
