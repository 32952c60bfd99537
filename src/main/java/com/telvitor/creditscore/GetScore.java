/*
 * Loads a binary-classification model once from a classpath archive and turns a map of loan fields
 * into a credit score. The constructor must run first because it fills the static wrapper that
 * getCreditScore reads. getCreditScore checks that required keys are present, copies every entry
 * into a model row and scores it. It then maps the first class probability linearly onto 300–850,
 * or returns -100 when a required key is missing or prediction fails.
 */
package com.telvitor.creditscore;

import hex.genmodel.ModelMojoReader;
import hex.genmodel.MojoModel;
import hex.genmodel.MojoReaderBackend;
import hex.genmodel.MojoReaderBackendFactory;
import hex.genmodel.easy.EasyPredictModelWrapper;
import hex.genmodel.easy.RowData;
import hex.genmodel.easy.exception.PredictException;
import hex.genmodel.easy.prediction.BinomialModelPrediction;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetScore {

    /**
     * Shared by all instances and reassigned by every constructor call; it stays null until one
     * GetScore has been constructed.
     */
    static EasyPredictModelWrapper model=null;

    public GetScore(){
        // Load model
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        // getResourceAsStream returns null when the resource is not on the classpath;
        // try-with-resources closes the stream once the model has been read.
        try (InputStream file = classLoader.getResourceAsStream("glm-360-0702.zip")) {
            final MojoReaderBackend r = MojoReaderBackendFactory.createReaderBackend(file, MojoReaderBackendFactory.CachingStrategy.MEMORY);
            MojoModel mojo = ModelMojoReader.readFrom(r);
            model = new EasyPredictModelWrapper(mojo);
        } catch (IOException e) {
            // Wraps the checked exception so the constructor needs no throws clause.
            throw new UncheckedIOException(e);
        }

    }


    /**
     * Returns -100 if a required field is absent or the row can't be scored, otherwise a score from
     * 300 to 850.
     */
    public int getCreditScore(Map<String,String> loandata){

        // input fields
        ArrayList<String> keys = new ArrayList<>();
        // Only these eleven keys are checked for presence; any other keys the model uses are not
        // checked here.
        keys.add("ptcountall");
        keys.add("loansum");

        keys.add("clearcount1m2m");
        keys.add("clearptcount1m2m");
        keys.add("clearcount2m3m");
        keys.add("clearptcount2m3m");
        keys.add("clearcount3m6m");
        keys.add("clearptcount3m6m");


        keys.add("ptcount1m");
        keys.add("ptcount1m3m");

        keys.add("seekloancount");



        //check key words
        for (String key:keys){
            // Only presence is checked, so an empty or non-numeric value still gets through to
            // prediction. The loop stops at the first missing key.
            if (!loandata.containsKey(key)) {
                System.out.println("missing kesy");
                return -100;
            }
        }

        // predict
        RowData row = new RowData();
        // Every entry is copied, including keys outside the required list, and values stay
        // strings.
        for (String key:loandata.keySet()){
            row.put(key,loandata.get(key));
        }

        BinomialModelPrediction p=null;
        try {
            // A PredictException is reported on standard error and mapped to the same -100 as a
            // missing key.
            p = model.predictBinomial(row);
        } catch (PredictException e) {
            e.printStackTrace();
            return -100;
        }

        // calculate score
        double pgood=p.classProbabilities[0]; // probability of a good loan
        // The cast truncates toward zero, so pgood 0.7 gives 300+385 = 685, pgood 0 gives 300 and
        // pgood 1 gives 850.
        int score=(int)(300+550*pgood);

        return score;
    }

    // test case
    public static void main(String[] args){
        // The sample row holds all required keys plus many extra fields, and the resulting score
        // is printed.
        GetScore gs= new GetScore();
        Map<String,String> row = new HashMap<>();
        row.put("clearptcount1m2m","0.0");
        row.put("clearcount1m2m","0.0");
        row.put("clearptcount2m3m","1.0");
        row.put("clearcount2m3m","4.0");
        row.put("clearptcount3m6m","0.0");
        row.put("clearcount3m6m","0.0");

        row.put("clearptcount6m12m","0.0");
        row.put("clearcount6m12m","0.0");
        row.put("clearptcount12m24m","0.0");
        row.put("clearcount12m24m","0.0");
        row.put("clearptcountover24m","0.0");
        row.put("clearcountover24m","0.0");

        row.put("ptcountall","4.0");
        row.put("loansum","145860.0");
        row.put("ptcount1m","1.0");


        row.put("loansum1m","0.0");
        row.put("ptcount1m3m","2.0");
        row.put("loansum1m3m","130100.0");
        row.put("ptcountover3m","2.0");
        row.put("loansumover3m","15760.0");


        row.put("seekloancount","11.0");
        row.put("rejectloancount","0.0");
        row.put("seekloancount1m","0.0");
        row.put("rejectloancount1m","0.0");
        row.put("seekptcount1m2m","0.0");
        row.put("seekloancount1m2m","0.0");
        row.put("rejectloancount1m2m","0.0");
        row.put("seekptcount2m3m","0.0");
        row.put("seekloancount2m3m","0.0");
        row.put("rejectloancount2m3m","0.0");
        row.put("seekptcount3m6m","2.0");
        row.put("seekloancount3m6m","2.0");
        row.put("rejectloancount3m6m","0.0");
        row.put("seekptcount6m12m","2.0");
        row.put("seekloancount6m12m","4.0");
        row.put("rejectloancount6m12m","0.0");
        row.put("seekptcountover12m","2.0");
        row.put("seekloancountover12m","5.0");
        row.put("rejectloancountover12m","0.0");

        int score=gs.getCreditScore(row);
        System.out.println( score);

    }
}
