/*
 * Defines a sample protocol whose server side upper-cases a message, and a command-line run that
 * exercises the starter end to end. Message writes its text as one modified-UTF-8 string and reads
 * it back. main starts the server from the context and sends each argument that does not start
 * with -- through a client proxy on localhost at the configured port. It prints each reply, then
 * stops the server and closes the context.
 */
package cn.ralrevel.rpc.example;

import cn.ralrevel.rpc.client.RpcClient;
import cn.ralrevel.rpc.config.RpcServerProperties;
import cn.ralrevel.rpc.protocol.BaseRpcProtocol;
import cn.ralrevel.rpc.protocol.BaseRpcSerialize;
import cn.ralrevel.rpc.server.RpcServer;
import cn.ralrevel.rpc.server.pojo.GalaxyRpcServer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用：启动 RPC 服务，把每个命令行参数通过代理发给它，打印回复后退出
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * 示例协议
     */
    public interface UpperProtocol extends BaseRpcProtocol {

        /**
         * 把文本转为大写
         */
        Message upper(Message message);

    }

    /**
     * 示例传输对象
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Message implements BaseRpcSerialize {

        private String text;

        @Override
        public void write(DataOutput out) throws IOException {
            out.writeUTF(text);
        }

        @Override
        public void readFields(DataInput in) throws IOException {
            // Must read fields in the same order that write emits them.
            text = in.readUTF();
        }

    }

    /**
     * 协议的服务端实现
     */
    @Bean
    public UpperProtocol upperProtocol() {
        // The lambda fills the interface's single abstract method; for the text galaxy it returns
        // GALAXY.
        return message -> new Message(message.getText().toUpperCase());
    }

    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
        GalaxyRpcServer server = context.getBean(RpcServer.class).getServer();
        server.start();
        RpcClient<UpperProtocol> client = context.getBean(RpcClient.class);
        UpperProtocol protocol = client.getProtocolInstance("localhost",
                context.getBean(RpcServerProperties.class).getPort());
        for (String arg : args) {
            // Skips Spring options such as --server.port, which SpringApplication.run also
            // received.
            if (!arg.startsWith("--")) {
                System.out.println(arg + " -> " + protocol.upper(new Message(arg)).getText());
            }
        }
        server.stop();
        context.close();
    }

}
