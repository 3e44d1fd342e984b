/*
 * Maps the same character keys as the English bundle to Spanish strings, one put per key, so a
 * lookup by key returns the Spanish text when this bundle is chosen.
 */
package hob.tools.res;

import hob.tools.HashtableResourceBundle;

/**
 * Spanish texts of the common dialog framework.
 */
public class ResTools_es extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u0100", "Aceptar");
        put("\u0101", "Cancelar");
        put("\u0102", "Sí");
        put("\u0103", "No");
        put("\u0104", "Información");
        put("\u0105", "Error");
        put("\u0110", "Nuevo");
        put("\u0111", "Borrar");
        put("\u0112", "Cortar");
        put("\u0113", "Copiar");
        put("\u0114", "Copiar y Añadir");
        put("\u0115", "Pegar");
        put("\u0116", "Copiar Todo");
        put("\u0117", "Predeterminado");
        put("\u0118", "Deshacer");
        put("\u0119", "Establecer");
        put("\u011a", "Ayuda");
        // The placeholders keep the English meaning: {0} is the copy number, empty for a first
        // copy, and {1} the copied name, so a second copy of Daily reads Copia(1) de Daily.
        put("\u011b", "Copia{0} de {1}");
        put("\u011c", "Cerrar");
        put("\u0120", "La entrada debe tener de {0} a {1} caracteres.");
        put("\u0121", "Introduzca un número de {0} a {1}.");
        put("\u0122", "Carpeta:");
    }
}
