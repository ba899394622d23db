/*
 * Stand-in for io.paperdb.Book (paperdb is not served here): each key is a file in the book's folder
 * holding the value with its classes (TypedJson), written whole and read back as it was written.
 */
package io.paperdb;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class Book {

    private final File mDir;

    Book(File dir) {
        mDir = dir;
    }

    private File file(String key) {
        return new File(mDir, key + ".pt");
    }

    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new PaperDbException("Paper doesn't support writing null root values");
        }
        try {
            mDir.mkdirs();
            File tmp = new File(mDir, key + ".tmp");
            // Values are written as TypedJson text, not as binary Kryo data as paperdb writes
            // them, so a book can only be read back by this TypedJson reader.
            Files.write(tmp.toPath(), TypedJson.write(value).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file(key).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new PaperDbException("Couldn't save " + key, e);
        }
        return this;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    public synchronized <T> T read(String key, T defaultValue) {
        File file = file(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try {
            return TypedJson.read(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new PaperDbException("Couldn't read " + key, e);
        }
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public boolean exist(String key) {
        return contains(key);
    }

    public synchronized List<String> getAllKeys() {
        List<String> keys = new ArrayList<>();
        String[] names = mDir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".pt")) {
                    keys.add(name.substring(0, name.length() - 3));
                }
            }
        }
        return keys;
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }

    public synchronized void destroy() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
