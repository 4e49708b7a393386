/*
 * Runs a twelve-question multiple-choice quiz that gives one point per answer to a Nature, then
 * reports a single winning Nature to the onComplete callback. The constructor sets every score to
 * zero and builds the question list plus a separate tie-breaker question. method_25426 lays out
 * shuffled answer buttons for the current question, and each click goes through handleAnswer,
 * which advances the index and rebuilds the layout until the list runs out. calculateResults first
 * checks fixed score patterns for the four natures that no question offers, otherwise takes the
 * top score, and switches to tie-breaker mode when several natures share it. finishTest reports
 * the result and returns to parent, while method_25394 draws the question text above the buttons
 * using the same wrapping that method_25426 measured.
 */
package com.dravedex.senso.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * All quiz progress (scores, question index, tie state) lives in instance fields, so one instance
 * holds exactly one run of the test.
 */
public class PersonalityTestScreen extends class_437 {
    
    /**
     * Screen that both finishTest and the back button return to.
     */
    private final class_437 parent;
    /**
     * Called by finishTest with the winning Nature; leaving through the back button never calls
     * it.
     */
    private final Consumer<Nature> onComplete;

    /**
     * Each of the first six constants has one answer in every question, including the tie-breaker.
     * HEROIC, POWERFUL, GOLDEN and MALICIOUS have no answers at all, so their scores stay at zero.
     * They can only come out of the pattern checks in calculateResults.
     */
    public enum Nature {
        AGGRESSIVE,
        INTENSE, 
        BRAVE, 
        HESITANT, 
        HOPEFUL, 
        UNSTABLE, 
        HEROIC,  
        POWERFUL, 
        GOLDEN,  
        MALICIOUS
    }

    /**
     * Because answers is an EnumMap, each nature has at most one answer per question. A second
     * addAnswer for the same nature replaces the first, and iteration follows the enum's
     * declaration order.
     */
    private static class Question {
        String text;
        Map<Nature, String> answers = new EnumMap<>(Nature.class);
        
        Question(String text) { this.text = text; }
        void addAnswer(Nature nature, String answerText) {
            answers.put(nature, answerText);
        }
    }

    private final List<Question> questions = new ArrayList<>();
    private Question tieBreaker;
    /**
     * Index into questions for the question on screen. It reaches questions.size() after the last
     * regular answer and is never reset.
     */
    private int currentQuestionIndex = 0;
    /**
     * One counter per Nature, all set to zero in the constructor, so handleAnswer can unbox
     * scores.get without checking for null.
     */
    private final Map<Nature, Integer> scores = new EnumMap<>(Nature.class);
    /**
     * Once true, method_25426 and method_25394 show tieBreaker instead of indexing questions, and
     * handleAnswer ends the test on the next click.
     */
    private boolean isTieBreakerMode = false;
    /**
     * Natures sharing the highest score, in enum order. calculateResults fills it, and
     * method_25426 uses it to filter the tie-breaker's answers.
     */
    private List<Nature> tiedNatures = new ArrayList<>();

    public PersonalityTestScreen(class_437 parent, Consumer<Nature> onComplete) {
        super(class_2561.method_43470("Psychological Profile Evaluation"));
        this.parent = parent;
        this.onComplete = onComplete;
        
        for (Nature n : Nature.values()) scores.put(n, 0);
        buildQuestions();
    }

    /**
     * Only the constructor calls this, so questions ends up with twelve entries in the order
     * added, each offering one answer for each of the six base natures.
     */
    private void buildQuestions() {
        // --- 12 Scenario Questions ---
        Question q1 = new Question("1. The Sports Festival\nDuring a cavalry battle, another squad steals your headband. What do you do?");
        q1.addAnswer(Nature.AGGRESSIVE, "Wipe that team off the map and steal every point they had.");
        q1.addAnswer(Nature.INTENSE, "Analyze their formation and systematically dismantle their defense to retrieve it.");
        q1.addAnswer(Nature.BRAVE, "Immediately risk it all to secure enough points to win regardless of where it's from.");
        q1.addAnswer(Nature.HESITANT, "Fall back temporarily to rethink your strategy so you don't lose your remaining points.");
        q1.addAnswer(Nature.HOPEFUL, "Rally your team, promising them you can still win this if you work together.");
        q1.addAnswer(Nature.UNSTABLE, "Forget the calvary battle. I'd cripple the team that stole it.");
        questions.add(q1);

        Question q2 = new Question("2. The Alleyway\nA villain with a relatively weak quirk is cornered in an alleyway. How do you handle the takedown?");
        q2.addAnswer(Nature.AGGRESSIVE, "Destroy them to unconsciousness before you arrest them.");
        q2.addAnswer(Nature.INTENSE, "Disarm and neutralize the threat in the most efficient way, regardless.");
        q2.addAnswer(Nature.BRAVE, "Step forward unarmed to show them they don't need to fight anymore.");
        q2.addAnswer(Nature.HESITANT, "Keep your distance and wait for backup, just in case they are hiding a secondary quirk.");
        q2.addAnswer(Nature.HOPEFUL, "Try to talk them into surrendering peacefully so no one gets hurt.");
        q2.addAnswer(Nature.UNSTABLE, "Laugh and start testing out a dangerous new move you've been working on.");
        questions.add(q2);

        Question q3 = new Question("3. The U.A. Gym\nWhen spending free time in the U.A. Gym, what is your primary focus?");
        q3.addAnswer(Nature.AGGRESSIVE, "Upgrading your raw damage output and offensive power.");
        q3.addAnswer(Nature.INTENSE, "Perfecting a single, highly technical maneuver through endless repetition.");
        q3.addAnswer(Nature.BRAVE, "Sparring with upperclassmen who are much stronger than you.");
        q3.addAnswer(Nature.HESITANT, "Watching others train from the sidelines to figure out what you should be doing.");
        q3.addAnswer(Nature.HOPEFUL, "Encouraging your classmates and helping them with their forms.");
        q3.addAnswer(Nature.UNSTABLE, "Nothing hero related, actually.");
        questions.add(q3);

        Question q4 = new Question("4. The Internship\nA Pro Hero agency offers you a spot, but they demand 14-hour patrols and strict diets, with zero media glory. What is your reaction?");
        q4.addAnswer(Nature.AGGRESSIVE, "Reject it; you want an agency that lets you smash major villains on live TV.");
        q4.addAnswer(Nature.INTENSE, "Accept it immediately; this is the ideal environment to hone your skills.");
        q4.addAnswer(Nature.BRAVE, "Take the offer, knowing that hard work behind the scenes saves lives.");
        q4.addAnswer(Nature.HESITANT, "Wonder if you have the stamina to survive their rigorous schedule.");
        q4.addAnswer(Nature.HOPEFUL, "Look forward to all the quiet, everyday people you'll get to help on patrol.");
        q4.addAnswer(Nature.UNSTABLE, "Accept it, but secretly plan to break their rules on day one.");
        questions.add(q4);

        Question q5 = new Question("5. The Monologue\nA villain starts screaming about their tragic backstory and societal flaws. How do you react?");
        q5.addAnswer(Nature.AGGRESSIVE, "Interrupt them with a punch to the face.");
        q5.addAnswer(Nature.INTENSE, "Tune out their words to analyze their physical weak points and breathing patterns.");
        q5.addAnswer(Nature.BRAVE, "Stand tall and tell them their past doesn't justify hurting innocent people.");
        q5.addAnswer(Nature.HESITANT, "Listen quietly, feeling a little conflicted about fighting them.");
        q5.addAnswer(Nature.HOPEFUL, "Offer them a hand, telling them it's not too late to turn their life around.");
        q5.addAnswer(Nature.UNSTABLE, "Agree with them and suggest society does need to be torn down.");
        questions.add(q5);

        Question q6 = new Question("6. The Collapse\nA building is crumbling after a villain attack. What is your role in the aftermath?");
        q6.addAnswer(Nature.AGGRESSIVE, "Hunting down the villain who caused it so they can't do it again.");
        q6.addAnswer(Nature.INTENSE, "Directing traffic, securing the perimeter, and organizing triage stations.");
        q6.addAnswer(Nature.BRAVE, "Diving into the dust to search for survivors, ignoring your own safety.");
        q6.addAnswer(Nature.HESITANT, "Carefully checking the structural integrity before making a move.");
        q6.addAnswer(Nature.HOPEFUL, "Calling out into the rubble to keep the trapped victims calm and conscious.");
        q6.addAnswer(Nature.UNSTABLE, "Staring at the destruction, feeling a strange surge of adrenaline.");
        questions.add(q6);

        Question q7 = new Question("7. The Shield\nYour teammate is frozen in fear as a heavy ranged attack comes their way. What do you do?");
        q7.addAnswer(Nature.AGGRESSIVE, "Fire a counter-attack straight through the incoming blast to overpower it.");
        q7.addAnswer(Nature.INTENSE, "Use your environment to deflect the attack precisely away from both of you.");
        q7.addAnswer(Nature.BRAVE, "Immediately throw yourself between them and the danger, absorbing the hit yourself.");
        q7.addAnswer(Nature.HESITANT, "Shout a warning, hoping they snap out of it and dodge in time.");
        q7.addAnswer(Nature.HOPEFUL, "Grab them and dive out of the way together, assuring them you've got their back.");
        q7.addAnswer(Nature.UNSTABLE, "Let them get hit. Why would I do anything?");
        questions.add(q7);

        Question q8 = new Question("8. Leadership\nYou are unexpectedly nominated by your classmates to be the Class Representative. What is your response?");
        q8.addAnswer(Nature.AGGRESSIVE, "Accept it boldly, declaring that you're the only one strong enough to lead.");
        q8.addAnswer(Nature.INTENSE, "Accept it formally, immediately drafting a list of new classroom rules.");
        q8.addAnswer(Nature.BRAVE, "Accept it with a vow to protect and support everyone in the class.");
        q8.addAnswer(Nature.HESITANT, "Suggest someone else is probably better suited for the role.");
        q8.addAnswer(Nature.HOPEFUL, "Accept it cheerfully, excited to plan class events and build camaraderie.");
        q8.addAnswer(Nature.UNSTABLE, "Reject it because you hate being responsible for other people's problems.");
        questions.add(q8);

        Question q9 = new Question("9. Collateral Damage\nA fight breaks out in a crowded plaza. How do you manage your quirk usage?");
        q9.addAnswer(Nature.AGGRESSIVE, "Go all out; if things get broken, that's just the cost of stopping a villain.");
        q9.addAnswer(Nature.INTENSE, "Use only precise, targeted moves to minimize property damage and capture the target.");
        q9.addAnswer(Nature.BRAVE, "Focus entirely on keeping the villain's attention on you and away from the crowd.");
        q9.addAnswer(Nature.HESITANT, "Hold back your power, terrified that you might accidentally hurt a civilian.");
        q9.addAnswer(Nature.HOPEFUL, "Create a flashy distraction to lead the villain to a safer, unpopulated area.");
        q9.addAnswer(Nature.UNSTABLE, "Let your quirk run wild, enjoying the chaos of the crowded environment.");
        questions.add(q9);

        Question q10 = new Question("10. The Interview\nWhen asked by the media what kind of hero you want to be, what is your answer?");
        q10.addAnswer(Nature.AGGRESSIVE, "\"The Number One Hero, obviously.\"");
        q10.addAnswer(Nature.INTENSE, "\"A hero who enforces the law without bias or hesitation.\"");
        q10.addAnswer(Nature.BRAVE, "\"A hero who will always put my life on the line for others.\"");
        q10.addAnswer(Nature.HESITANT, "\"Um, a hero who doesn't let anyone down, I hope.\"");
        q10.addAnswer(Nature.HOPEFUL, "\"A hero who makes people feel safe just by seeing my face!\"");
        q10.addAnswer(Nature.UNSTABLE, "\"A hero that puts the most criminals in prison.\"");
        questions.add(q10);

        Question q11 = new Question("11. The Heat of Battle\nIn the middle of an intense, chaotic brawl, what drives your actions?");
        q11.addAnswer(Nature.AGGRESSIVE, "The absolute need to utterly defeat whoever is standing in front of me.");
        q11.addAnswer(Nature.INTENSE, "Adhering strictly to the mission objective and securing the target.");
        q11.addAnswer(Nature.BRAVE, "The unyielding desire to protect my friends fighting alongside me.");
        q11.addAnswer(Nature.HESITANT, "The fear of making a mistake that gets someone hurt.");
        q11.addAnswer(Nature.HOPEFUL, "The vision of everyone making it out of this alive and going home.");
        q11.addAnswer(Nature.UNSTABLE, "The raw adrenaline making me forget if I'm trying to arrest or destroy the enemy.");
        questions.add(q11);

        Question q12 = new Question("12. The Encounter\nYou encounter a young, inexperienced villain who seems terrified of their own quirk. What do you do?");
        q12.addAnswer(Nature.AGGRESSIVE, "Intimidate them into surrendering immediately with a show of force.");
        q12.addAnswer(Nature.INTENSE, "Bind them quickly and efficiently before their quirk can cause an accident.");
        q12.addAnswer(Nature.BRAVE, "Walk straight up to them, ignoring the danger, to show you aren't afraid.");
        q12.addAnswer(Nature.HESITANT, "Hang back, unsure of how to approach someone so volatile.");
        q12.addAnswer(Nature.HOPEFUL, "Try to talk them down and offer help before throwing a punch.");
        q12.addAnswer(Nature.UNSTABLE, "Provoke them to see just how powerful their quirk really is.");
        questions.add(q12);

        // --- The 13th Question (Tie Breaker) ---
        tieBreaker = new Question("13. The Final Stand\nYou finally come face-to-face with the villain mastermind who has been terrorizing the city. As you step forward to finish this once and for all, what is your driving motivation?");
        tieBreaker.addAnswer(Nature.AGGRESSIVE, "I am going to completely crush them so they can never hurt anyone ever again.");
        tieBreaker.addAnswer(Nature.INTENSE, "I will execute this takedown flawlessly so they can face true, absolute justice.");
        tieBreaker.addAnswer(Nature.BRAVE, "I will defeat them right here, even if it ends up costing me my own life.");
        tieBreaker.addAnswer(Nature.HESITANT, "I have to do this, but I really hope I'm actually strong enough to pull it off.");
        tieBreaker.addAnswer(Nature.HOPEFUL, "Once I stop them, the people of this city can finally go back to smiling.");
        tieBreaker.addAnswer(Nature.UNSTABLE, "I don't care about the city; I just want to see which one of us breaks first.");
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Makes the same selection as method_25394, so the laid-out buttons and the drawn text
        // always belong to the same question.
        Question currentQ = isTieBreakerMode ? tieBreaker : questions.get(currentQuestionIndex);
        List<Map.Entry<Nature, String>> availableAnswers = new ArrayList<>();
        
        for (Map.Entry<Nature, String> entry : currentQ.answers.entrySet()) {
            // In tie-breaker mode only the tied natures keep their answers. For example, a tie
            // between BRAVE and HESITANT leaves two buttons.
            if (isTieBreakerMode && !tiedNatures.contains(entry.getKey())) continue;
            availableAnswers.add(entry);
        }
        // The order is reshuffled on every call, so rebuilding the same question can reorder its
        // answers. Each button captures its own nature, so the order never affects scoring.
        Collections.shuffle(availableAnswers);

        int buttonWidth = this.field_22789 - 40;
        int buttonHeight = 20;
        // With field_22789 at 400, buttonWidth is 360 and centerX is 200 - 180 = 20, leaving a
        // 20-pixel margin on each side.
        int centerX = this.field_22789 / 2 - buttonWidth / 2;
        
        String headerText = isTieBreakerMode ? "SUDDEN DEATH TIE-BREAKER\n\n" + currentQ.text : currentQ.text;
        // The header string and wrap width match what method_25394 draws, so this line count
        // equals the number of lines actually rendered.
        int textLinesCount = this.field_22793.method_1728(class_2561.method_43470(headerText), this.field_22789 - 40).size();
        int textHeight = textLinesCount * (this.field_22793.field_1759 + 2);
        
        // With three wrapped lines and a field_1759 of 9, textHeight is 3 * 11 = 33, so the first
        // answer sits at 35 + 33 + 20 = 88.
        int startY = 35 + textHeight + 20; 

        for (int i = 0; i < availableAnswers.size(); i++) {
            Map.Entry<Nature, String> entry = availableAnswers.get(i);
            Nature mappedNature = entry.getKey();
            String text = entry.getValue();
            
            // Buttons are spaced 24 pixels apart (20 high plus a 4-pixel gap), and the next sits
            // at 112 in the example above. mappedNature is a new local on each iteration, so each
            // lambda keeps its own nature.
            this.method_37063(class_4185.method_46430(class_2561.method_43470(text), (button) -> {
                handleAnswer(mappedNature);
            }).method_46434(centerX, startY + (i * (buttonHeight + 4)), buttonWidth, buttonHeight).method_46431());
        }
        
        // Back button
        int backButtonWidth = 220;
        int backCenterX = this.field_22789 / 2 - backButtonWidth / 2;
        // Leaving this way skips onComplete entirely, and the scores gathered so far stay in this
        // instance.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<- Back"), (button) -> {
            this.field_22787.method_1507(parent);
        }).method_46434(backCenterX, this.field_22790 - 30, backButtonWidth, buttonHeight).method_46431());
    }

    /**
     * In tie-breaker mode the chosen answer decides the result directly, without changing scores.
     */
    private void handleAnswer(Nature selectedNature) {
        if (isTieBreakerMode) {
            finishTest(selectedNature);
            return;
        }

        // scores.get cannot return null here because every nature was set to zero in the
        // constructor.
        scores.put(selectedNature, scores.get(selectedNature) + 1);
        currentQuestionIndex++;

        if (currentQuestionIndex < questions.size()) {
            // method_37067 runs before method_25426 adds the next question's buttons. Calling
            // method_25426 again is what moves the screen to the next question.
            this.method_37067();
            this.method_25426(); 
        } else {
            // Reached only after questions.size() answers, so the scores sum to exactly twelve
            // here.
            calculateResults();
        }
    }

    /**
     * Resolves the final nature from the twelve points: first the fixed patterns, then the single
     * highest score, otherwise a tie-breaker round.
     */
    private void calculateResults() {
        int agg = scores.getOrDefault(Nature.AGGRESSIVE, 0);
        int brv = scores.getOrDefault(Nature.BRAVE, 0);
        int hes = scores.getOrDefault(Nature.HESITANT, 0);
        int hop = scores.getOrDefault(Nature.HOPEFUL, 0);  
        int uns = scores.getOrDefault(Nature.UNSTABLE, 0);

        // HIDDEN TYPES HARD CODE CHECKS (Only trigger on perfect sweeps)
        if (brv == 6 && hop == 6) { finishTest(Nature.HEROIC); return; }
        // Because the points always sum to twelve, each pattern (6+6, 6+6, 4+4+4, 6+6) uses the
        // whole total and leaves every other nature at zero. No two patterns can hold at once, so
        // the order of these checks does not matter. The HEROIC check on the line above works the
        // same way.
        if (agg == 6 && brv == 6) { finishTest(Nature.POWERFUL); return; }
        if (brv == 4 && hes == 4 && hop == 4) { finishTest(Nature.GOLDEN); return; }
        if (uns == 6 && agg == 6) { finishTest(Nature.MALICIOUS); return; }

        // Standard Math with Tie Breaker
        int maxScore = Collections.max(scores.values());
        // Cleared first so it holds only the leaders of this tally.
        tiedNatures.clear();
        for (Map.Entry<Nature, Integer> entry : scores.entrySet()) {
            // maxScore is an int, so the boxed value is unboxed and compared numerically. Scores
            // of 4, 4, 2, 1, 1, 0 give a max of 4 and tiedNatures of [AGGRESSIVE, INTENSE]. The
            // four hidden natures score zero, while the max is at least two, so they never join a
            // tie.
            if (entry.getValue() == maxScore) tiedNatures.add(entry.getKey());
        }

        if (tiedNatures.size() == 1) {
            finishTest(tiedNatures.get(0));
        } else {
            // The flag is set before rebuilding because currentQuestionIndex now equals
            // questions.size(). Without it, method_25426 and method_25394 would call questions.get
            // past the end of the list.
            isTieBreakerMode = true;
            this.method_37067();
            this.method_25426();
        }
    }

    /**
     * Shared by every result path. It logs to standard output, hands the nature to onComplete,
     * then passes parent to the same field_22787.method_1507 call the back button uses.
     */
    private void finishTest(Nature winningNature) {
        System.out.println("TEST COMPLETE - Player Nature Locked: " + winningNature);
        onComplete.accept(winningNature);
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fills the whole field_22789 by field_22790 area from the origin with one fixed colour,
        // and does not call the superclass version.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF151515); 
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The fill is drawn before super.method_25394 so it sits underneath whatever the
        // superclass draws.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        
        // method_22903 here pairs with method_22909 at the end, so the method_46416 shift of 50 on
        // the third axis applies only to the title and question text drawn between them.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F); 

        // The title is centred horizontally at y = 15, above the question text that starts at 35.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFAA);

        Question currentQ = isTieBreakerMode ? tieBreaker : questions.get(currentQuestionIndex);
        String displayText = isTieBreakerMode ? "SUDDEN DEATH TIE-BREAKER\n\n" + currentQ.text : currentQ.text;

        // Starts at 35 and steps by field_1759 + 2 per line, matching the height method_25426
        // reserved before placing the first answer button.
        int yOffset = 35;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(displayText), this.field_22789 - 40)) {
            context.method_35720(this.field_22793, line, 20, yOffset, 0xFFFFFF);
            yOffset += this.field_22793.field_1759 + 2;
        }

        context.method_51448().method_22909();
    }

    @Override
    public boolean method_25422() {
        return false; 
    }
}
