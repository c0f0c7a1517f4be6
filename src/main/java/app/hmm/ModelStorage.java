/*
 * Saves an HmmModel to a file path as pretty-printed JSON with Gson, and reads it back by loading
 * the whole file as text and parsing it into a new HmmModel. Failures are reported through return
 * values (false or null) after printing the stack trace, not by throwing.
 */
package app.hmm;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ModelStorage {
    /**
     * Writes the model as pretty-printed JSON. Returns false if the file could not be written.
     */
    public static boolean saveModel(HmmModel model, String path) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setPrettyPrinting().create();
        try (FileWriter writer = new FileWriter(path)) {
            gson.toJson(model,writer);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Any exception from reading or parsing yields null, so callers must check the result before
     * using the model.
     */
    public static HmmModel loadModel(String path) {
        try {
            String json = readFileText(path);
            Gson gson = new Gson();
            return gson.fromJson(json, HmmModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lines are joined without separators, which JSON accepts; a read error is caught and whatever
     * was read so far, possibly nothing, is returned.
     */
    private static String readFileText(String path) {
        StringBuilder buffer = new StringBuilder();
        try (FileInputStream inputStream = new FileInputStream(path);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String aLine;
            while ((aLine = reader.readLine()) != null) {
                buffer.append(aLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

}
