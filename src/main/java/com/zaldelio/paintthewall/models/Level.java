package com.zaldelio.paintthewall.models;

import com.badlogic.gdx.Gdx;

/**
 * Clase que contiene toda la información de un nivel. Al instanciar se pasa un String con el nivel con el siguiente formato:
 *      - En la primera línea se añade el número máximo de movimientos para poder ganar.
 *      - En las siguientes líneas se añade la matriz con los números de las celdas con el número de color.
 *      - El último color se indica con una x para marcar la casilla como el objetivo. Ese color no se debe volver a repetir.
 *
 *  Ejemplo a 2 colores máximo movimientos 2:
 *
 *  -----------------------
 *   2
 *   11
 *   0x
 *  -----------------------
 */
public class Level {

    private static final String TAG = "Level";
    private int[][] colorsMatrix;                    // Matriz en forma de grid que contiene todos los números de colores para cada celda.
    private int numberOfRows = 0;                    // Número de filas.
    private int numberOfCols = 0;                    // Número de columnas.
    private final int numberOfColors;                // Número de colores distintos del nivel. El color "X" no entra en el computo de colores.
    private int maxNumberOfMovements = 0;            // Número máximo de movimientos con el número de colores para poder ganar.
    private int levelNumber;                         // Número de nivel a todas sus variantes con número diferentes de campos.

    /**
     * Construye el nivel a partir de un String plano con los datos correspondientes. El formato esperado es:
     * ->En la primera línea se añade el número máximo de movimientos para poder ganar.
     * ->En las siguientes líneas se añade la matriz con los números de las celdas con el número de color.
     * El último color se indica con una x para marcar la casilla como el objetivo.
     * ->El número de colores se genera a partir del último número que aparece en la matriz.
     *
     * @param levelGrid El String plano con los datos correspondientes.
     */
    public Level(String levelGrid) {
        // Accepts \n, \r\n and \r line endings. split drops trailing empty strings, so a final
        // newline adds no row.
        String textLines[] = levelGrid.split("\\r?\\n|\\r");
        // The column count comes from the first grid line. Shorter later lines throw, and longer
        // ones are cut to this width.
        this.numberOfCols = textLines[1].toCharArray().length;
        this.numberOfRows = textLines.length - 1;
        this.colorsMatrix = new int[this.numberOfRows][this.numberOfCols];
        // The first line must be a bare integer, or parseInt throws NumberFormatException.
        this.maxNumberOfMovements = Integer.parseInt(textLines[0]);
        int maxColor = 0;
        for (int i = 0; i < this.numberOfRows; i++)  {
            // Text lines are read bottom-up, so row 0 is the last line. The class example "2 / 11
            // / 0x" gives row 0 = {0, -1} and row 1 = {1, 1}.
            char textLine[] = textLines[this.numberOfRows - i].toCharArray();
            for (int j = 0; j < this.numberOfCols; j++) {
                char color = textLine[j];
                // Only a lowercase x marks the target, stored as -1; any other character goes
                // through getNumericValue.
                if (color == 'x')   {
                    this.colorsMatrix[i][j] = -1;
                }
                else    {
                    // Digits map to 0–9, and characters with no numeric value give -1, the same as
                    // the target.
                    this.colorsMatrix[i][j] = Character.getNumericValue(color);
                }
                if (this.colorsMatrix[i][j] > maxColor) {
                    maxColor = this.colorsMatrix[i][j];
                }
            }
        }
        // Colours are assumed to be numbered from 0 without gaps, and the -1 target never raises
        // maxColor. In the example, max 1 gives 2 colours.
        this.numberOfColors = maxColor + 1;
    }

    /**
     * Obtiene el número de filas que tiene el nivel.
     *
     * @return El número de filas que tiene el nivel.
     */
    public int getNumberOfRows()  {
        return numberOfRows;
    }

    /**
     * Obtiene el número de columnas que tiene el nivel.
     *
     * @return El número de columnas que tiene el nivel.
     */
    public int getNumberOfCols() {
        return numberOfCols;
    }

    /**
     * Obtiene la matriz con los números de colores del nivel.
     *
     * @return La matriz con los números de colores del nivel.
     */
    public int[][] getColorsMatrix() {
        // Returns the internal array, so changes made by the caller alter this level.
        return colorsMatrix;
    }

    /**
     * Obtiene el número de colores diferentes que tiene el nivel para ganar el nivel.
     *
     * @return El número de colores.
     */
    public int getNumberOfColors() {
        return numberOfColors;
    }

    /**
     * Obtiene el número máximo de movimientos para poder ganar.
     *
     * @return El número máximo de movimientos.
     */
    public int getMaxNumberOfMovements()   {
        return this.maxNumberOfMovements;
    }

    /**
     * Pinta el contenido de la matriz de números de colores en la consola.
     */
    public void printColorsMatrix()    {
        // Logs rows in matrix order, which is the reverse of the input text; the target prints as
        // -1.
        for (int i = 0; i < this.numberOfRows; i++)  {
            String line = "";
            for (int j = 0; j < this.numberOfCols; j++) {
                line += this.colorsMatrix[i][j] + " ";
            }
            Gdx.app.log(TAG, line);
        }
    }

    /**
     * Guarda el número de nivel a todas sus variantes con número diferentes de campos.
     *
     * @param levelNumber El número de nivel a todas sus variantes con número diferentes de campos.
     */
    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    /**
     * Obtiene el número de nivel a todas sus variantes con número diferentes de campos.
     *
     * @return El número de nivel a todas sus variantes con número diferentes de campos.
     */
    public int getLevelNumber() {
        return this.levelNumber;
    }
}
