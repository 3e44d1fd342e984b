/*
 * Supplies the Spanish-language text, image file names and size pairs for an FTP session
 * administration interface as one keyed table. The single method getContents registers every entry
 * through inherited put calls, so no value is looked up or computed here. Most keys are single
 * characters written as Unicode escapes, grouped in blocks from U+0200 through U+0A08. The last
 * two keys use plain names instead. Most values are Strings, but java.awt.Dimension objects sit
 * under some keys, so a reader of this table must expect either type.
 */
package hob.ftpb.conf.res;

import hob.tools.HashtableResourceBundle;

public class RcFTPSat_es extends HashtableResourceBundle
{
  /**
   * Fills the keyed table through a run of inherited put calls and returns nothing. Because it is
   * protected and final, a subclass of this class cannot supply a different entry list.
   */
  protected final void getContents()
  {
    // The key is the single character U+0200, not the text of a number. Keys in the same hundred
    // block, such as U+0200 to U+020D, are listed together.
    put("\u0200", "Sesión de Administración FTP");
    put("\u0201", "SMALL_MEMBER.png");
    put("\u0202", "SMALL_FILETRANSFERICON.png");
    put("\u0203", "SMALL_SESSION.png");
    put("\u0205", "Sesiones");
    // A compound value: splitting on the newline gives three parts. They are an image file name
    // (BIG_FTPBICON.png), a heading (Sesiones) and a one-line description.
    put("\u0206", "BIG_FTPBICON.png\nSesiones\nMuestra una vista de todas las sesiones FTP disponibles.");
    put("\u0207", "SMALL_SCHOWN.png");
    put("\u0208", "SMALL_SCHOTHER.png");
    put("\u0209", "Nombre del Esquema:");
    // The {0} slot, in java.text.MessageFormat pattern syntax, takes the name that is already in
    // use. The embedded newline puts the request for a different name on a second line. The
    // escaped double quotes in the literal are plain quote characters in the text.
    put(
      "\u020a",
      "El nombre \"{0}\" está actualmente en uso.\nPor favor especifíque un nombre diferente.");
    put("\u020b", "Editor de Sesiones FTP - {0}");
    // A size rather than a text: width 800 and height 600, the largest of the Dimension entries in
    // this table.
    put("\u020c", new java.awt.Dimension(800, 600));
    put("\u020d", "Esquemas");
    put("\u0300", "Configuraciones");
    put("\u0301", "<None>");
    put("\u0302", "Nombre de Sesión:");
    put("\u0303", "Sesión Autoejecutable");
    put("\u0304", "Abrir Sesión en una nueva ventana");
    put("\u0305", "Ocultar Sesión");
    put("\u0306", "Autoconectar");
    put("\u0307", "Autoconectar Macro:");
    put("\u0308", "Replicable");
    put("\u0309", "Icono de Sesión");
    // Unlike U+0206, this value is only an image file name, with no heading or description lines,
    // although both entries name BIG_FTPBICON.png.
    put("\u030a", "BIG_FTPBICON.png");
    put("\u030b", "Habilitar archivo de registro");
    put("\u0400", "Sesión FTP");
    put("\u0401", "Transmisión de Archivos FTP");
    put("\u0402", "OS/400");
    put("\u0403", "Predeterminada");
    put("\u0405", "Sistema:");
    put("\u0406", "Nombre del Servidor:");
    put("\u0407", "Puerto:");
    put("\u0408", "Firmarse como:");
    put("\u0409", "Contraseña:");
    put("\u040a", "Libreria de Inicio:");
    put("\u040b", "Intentos de Conexión:");
    put("\u040c", "Seguridad:");
    put("\u040d", "Nada");
    put("\u040e", "Preguntar por el usuario y la contraseña");
    put("\u040f", "Auto");
    put("\u0410", "DOS/WINDOWS");
    put("\u0411", "UNIX (Predeterminada)");
    put("\u0412", "MVS/TSO");
    put("\u0500", "Plantillas");
    put("\u0501", new java.awt.Dimension(600, 500));
    put("\u0502", "Plantilla de Transferencia de Archivos");
    put("\u0503", "Carateres comodín");
    put("\u0504", "Local");
    put("\u0505", "Remoto");
    put(
      "\u0506",
      "El nombre de la plantilla proporcionada está siendo utilizado dentro del mismo esquema");
    put(
      "\u0507",
      "El mapeo con Caracteres comodín proporcionado está ya disponible en la plantilla. Por favor ingrese un nuevo mapeo");
    put("\u0508", "Mapeo Caracteres comodín");
    put("\u0509", new java.awt.Dimension(400, 175));
    put("\u050a", "Arriba");
    put("\u050b", "Abajo");
    put("\u050c", "Editar...");
    put("\u050d", "Agregar");
    put("\u050e", "Borrar");
    put("\u050f", "Nuevo");
    put("\u0510", "Nombre");
    put("\u0511", "Opciones");
    put("\u0512", "Enviar");
    put("\u0513", "Recibir");
    put("\u0514", "Aceptar");
    put("\u0515", "Cancelar");
    put("\u0516", new java.awt.Dimension(410, 210));
    put("\u0517", "Opciones Básicas");
    put("\u0518", "Opciones del Host");
    put("\u0519", "{0} Opciones");
    put("\u051a", "FTP");
    put("\u051b", "Ayuda");
    put("\u0600", "Avanzado");
    put("\u0601", "Tamaño del Paquete (bytes):");
    put("\u0602", "Tiempo de espera (seg):");
    put("\u0604", "Normal");
    put("\u0605", "Oculto");
    put("\u0606", "Automático");
    put("\u0607", "Retardo entre archivos (seg):");
    put("\u0608", "Confirmar nombre del archivo a transferir");
    put("\u0609", "Alto en error");
    put(
      "\u060a",
      "Remplazar automáticamente el(los) archivo(s) existentes en PC - (Recibir Solamente)");
    put("\u060b", "Usar modo pasivo");
    put("\u060c", "Mostrar mensaje en errores");
    put("\u060d", "Final de Línea:");
    put("\u060e", "CR LF");
    put("\u060f", "LF");
    put("\u0610", "Predeterminado del Sistema");
    put("\u0700", "Macro");
    put("\u0701", new java.awt.Dimension(550, 260));
    put("\u0702", "Archivo Local:");
    put("\u0703", "Archivo Remoto:");
    // Here {0} stands for the entered file name, and the message itself tells the user that * and
    // ? select several files at once.
    put(
      "\u0704",
      "\"{0}\" no es un nombre válido. Por favor especifíque un nombre correcto (use * y/o ? para especificar múltiples archivos)");
    put("\u0705", new java.awt.Dimension(400, 190));
    put("\u0706", "Segundos");
    put("\u0707", "Milisegundos");
    put("\u0708", "Tiempo");
    put(
      "\u0709",
      "No se presentaron sesiones de transferencia de archivos adecuadas.");
    put("\u070a", "\"{0}\" no es un nombre de directorio válido.");
    put("\u070b", new java.awt.Dimension(550, 220));
    put("\u070c", "Directorio Local:");
    put("\u070d", "Directorio Remoto:");
    put("\u070f", "Sincronizar");
    put("\u0710", "Modo:");
    put("\u0711", new java.awt.Dimension(570, 550));
    put("\u0712", "Dirección:");
    put(
      "\u0713",
      "\"{0}\" no es un nombre de host válido. Por favor, especifíque un nombre de archivo correcto");
    put("\u0714", "Hacia remoto");
    put("\u0715", "Desde remoto");
    put("\u0716", new java.awt.Dimension(550, 175));
    put("\u0717", "Quote");
    put("\u0718", "Comando Quote:");
    put("\u0800", "Información");
    put("\u0801", "Nombre:");
    put("\u0802", "Elemento Raíz");
    put("\u0803", "Contenedor");
    put("\u0804", "Grupo");
    put("\u0805", "Usuario");
    put("\u0806", "Objeto");
    put("\u0807", "[Desconocido]");
    put("\u0808", "Elemento de la Base de datos");
    put("\u0809", "Administrador de Sesiones");
    put("\u080a", "Prioridad:");
    put("\u080b", "Sesiones Seleccionadas:");
    put("\u080c", "Sesiones Disponibles:");
    // The Java literal holds one escaped backslash, so the stored value is a single backslash
    // character.
    put("\u080d", "\\");
    put("\u080e", "Si la Carpeta ya existe");
    put("\u080f", "Nueva Carpeta");
    put("\u0810", "Nombre de Carpeta:");
    put("\u0811", "El campo (Nombre) no puede dejarse vacío");
    put("\u0812", "Derechos de Usuario");
    put("\u0813", "Puede crear esquemas:");
    put("\u0814", "Puede crear Sesiones FTP");
    put("\u0815", "Seleccionar Todo");
    put("\u0816", "Limpiar Toda la Selección");
    put("\u0817", "Verificar");
    put(
      "\u0818",
      "Una o mas sesiones no están configuradas correctamente: ");
    put("\u0819", "Todas las sesiones fueron configuradas correctamente.");
    put("\u0900", "Renombrar");
    put("\u0a00", "SMALL_FILETRANSFERICONDISABLED.png");
    put(
      "\u0a01",
      "Este esquema no puede ser editado. Esta heredado desde {0}");
    put(
      "\u0a02",
      "Esta sesión no puede ser editada. Esta heredada desde {0}");
    put("\u0a03", "{0} - <Predeterminada>");
    // Two slots: with first argument A and second argument B, the pattern yields "A - B". U+0A03
    // just above takes only {0}.
    put("\u0a04", "{0} - {1}");
    // Four newline-separated parts: an image name, a heading and two lines of description, one
    // line more than the U+0206 entry.
    put(
      "\u0a05",
      "BIG_SCHEME.png\nEsquemas\nMuestra una vista de todos los esquemas disponibles.\nLos esquemas contienen configuraciones específicas que controlan las sesiones FTP.");
    put("\u0a06", "SMALL_SCHEMES.png");
    put(
      "\u0a07",
      "BIG_MACRO.png\nEsquema Macro\nUtilize este esquema para crear y editar macros, los cuales permiten automatizar numerosos procedimientos.");
    put("\u0a08", "SMALL_MACRO.png");
    // Plain-text keys end the table. Both values are relative paths ending in a slash, and
    // SHRHELPBASE is HELPBASE with shared/ appended.
    put("HELPBASE", "help/en/JTerm/Content/");
    put("SHRHELPBASE", "help/en/JTerm/Content/shared/");
  }
}
