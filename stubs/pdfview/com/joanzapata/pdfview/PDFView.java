/*
 * Stand-in for the android-pdfview library's PDFView (com.joanzapata.pdfview), a PDF renderer that no
 * registry here serves. It keeps the members ViewPDF calls: fromFile(File) gives a configurator whose
 * load() reads the whole file and throws when it is missing. Nothing is rendered.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            try {
                Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new IllegalArgumentException("PDF file not found: " + file, e);
            }
        }
    }
}
