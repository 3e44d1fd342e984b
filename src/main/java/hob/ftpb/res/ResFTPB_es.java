/*
 * Spanish texts for the FTP browser panel and the macro command menu.
 */
package hob.ftpb.res;

import hob.tools.HashtableResourceBundle;

/**
 * Spanish texts of the FTP Browser side.
 */
public class ResFTPB_es extends HashtableResourceBundle {

    protected final void getContents() {
        put("\u011f", "Navegador FTP");
        put("\u0120", "Carpeta Remota:");
        put("\u0121", "Nombre");
        put("\u0122", "Tamaño");
        put("\u0123", "Tipo");
        // Must not be empty: file rows show an empty type, and only rows showing this text open on
        // a double click.
        put("\u0124", "Carpeta");
        // {0} is the folder and {1} the error message.
        put("\u0125", "No se puede abrir {0}: {1}");
        put("\u0126", "{0} ({1} entradas)");
        put("\u0133", "Enviar Archivo");
        put("\u0134", "Recibir Archivo");
        put("\u0135", "Esperar");
        put("\u0136", "Sincronizar");
        put("\u0137", "Comando Quote");
        put("\u0139", "Interrumpir");
    }
}
