package es.obdaren.sga.sgaapp.support;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * El anfitrión de las pruebas (Robolectric) es un Android, pero la JVM dice ser otra: Retrofit y OkHttp eligen su
 * plataforma Android por java.vm.name = "Dalvik" (y con ella entregan las respuestas de enqueue en el hilo
 * principal, como en un dispositivo). La JVM no deja fijarlo con -D, así que lo fija este oyente de surefire antes
 * de la primera prueba (pom.xml), y ServidorPruebas por si una prueba se lanza sin él.
 */
public final class JvmComoDalvik extends RunListener {

    public JvmComoDalvik() {
        comoAndroid();
    }

    @Override
    public void testRunStarted(Description description) {
        comoAndroid();
    }

    static void comoAndroid() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
