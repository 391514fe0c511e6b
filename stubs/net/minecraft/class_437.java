// Stand-in for Minecraft's Screen: init runs each time the client shows it.
package net.minecraft;

public class class_437 {
    protected void method_25426() {
    }
}
