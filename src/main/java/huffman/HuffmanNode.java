package huffman;

/*This class creates Huffman Tree Node*********************************************/

public class HuffmanNode {
    private char symbol; //character of a leaf node, '\0' for internal nodes
    /**
     * Leaves carry their symbol's frequency. buildTree gives internal nodes the sum of their two
     * children.
     */
    private final int weight; //weight of the Node
    private HuffmanNode left; //Left child of the Tree
    private HuffmanNode right; //Right Child of the Tree
    private int penalty; //initial value 60
    private int priority;
    private int slot;
    /*
     This Constructor creates Forest Nodes
     */
    HuffmanNode(int weight, char symbol) {
        this.weight = weight;
        this.symbol = symbol;
        this.left = null;
        this.right = null;
        // Both constructors start penalty, priority and slot at the same values. buildTree
        // overwrites all three on internal nodes.
        penalty = 60;
        priority = 80;
        slot = 30;
    }

    /*
        This Constructor creates Internal Nodes
     */
    HuffmanNode(int weight) {
        this.weight = weight;
        this.left = null;
        this.right = null;
        penalty = 60;
        priority = 80;
        slot = 30;
    }

    public char getSymbol() {
        return symbol;
    }

    public int getWeight() {
        return weight;
    }

    public int getPriority() {
        return priority;
    }

    public HuffmanNode getLeft() {
        return left;
    }

    public HuffmanNode getRight() {
        return right;
    }

    public int getPenalty() {
        return penalty;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLeft(HuffmanNode left) {
        this.left = left;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setRight(HuffmanNode right) {
        this.right = right;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

}
