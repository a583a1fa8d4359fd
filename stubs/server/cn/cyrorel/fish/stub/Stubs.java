package cn.cyrorel.fish.stub;

import java.io.IOException;

/**
 * Starts both server stand-ins (BackendStub for the app's backend, BaiduAiStub for Baidu's image recognition)
 * and prints the system properties that point the app at them. Usage: Stubs [backendPort=8080] [aiPort=8081].
 */
public final class Stubs {
    public static void main(String[] args) throws IOException {
        BackendStub backend = BackendStub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        BaiduAiStub ai = BaiduAiStub.start(args.length > 1 ? Integer.parseInt(args[1]) : 8081, backend);
        System.out.println("BackendStub at " + backend.url());
        System.out.println("BaiduAiStub at " + ai.url());
        System.out.println("App properties: -Dfish.server=" + backend.url() + " -Dbaidu.ai.host=" + ai.url());
    }
}
